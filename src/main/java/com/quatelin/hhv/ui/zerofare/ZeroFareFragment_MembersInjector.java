/*
 * Dagger members injector that fills the fragment's two @Inject fields. injectMembers asks each
 * provider for a value, DataManager first and then the presenter, and hands each value to the
 * matching static setter. The static setters assign the fields directly. That works because those
 * fields are package-private and this class shares their package. create only wraps the
 * constructor.
 */
package com.quatelin.hhv.ui.zerofare;

import com.quatelin.hhv.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZeroFareFragment_MembersInjector implements MembersInjector<ZeroFareFragment> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<ZerofarePresenter> mZerofarePresenterProvider;

  public ZeroFareFragment_MembersInjector(
      Provider<DataManager> mDataManagerProvider,
      Provider<ZerofarePresenter> mZerofarePresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mZerofarePresenterProvider = mZerofarePresenterProvider;
  }

  public static MembersInjector<ZeroFareFragment> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<ZerofarePresenter> mZerofarePresenterProvider) {
    return new ZeroFareFragment_MembersInjector(mDataManagerProvider, mZerofarePresenterProvider);
  }

  @Override
  public void injectMembers(ZeroFareFragment instance) {
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMZerofarePresenter(instance, mZerofarePresenterProvider.get());
  }

  public static void injectMDataManager(ZeroFareFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMZerofarePresenter(
      ZeroFareFragment instance, ZerofarePresenter mZerofarePresenter) {
    instance.mZerofarePresenter = mZerofarePresenter;
  }
}
