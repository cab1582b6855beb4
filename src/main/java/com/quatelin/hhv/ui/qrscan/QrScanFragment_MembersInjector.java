/*
 * Sets the mDataManager and mQrScanPresenter fields of a QrScanFragment from two providers.
 * injectMembers asks each provider for a value at call time and passes it to the matching static
 * setter. The setters can also be called directly with objects already in hand. Because the fields
 * are package-private, this class must share the fragment's package.
 */
package com.quatelin.hhv.ui.qrscan;

import com.quatelin.hhv.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QrScanFragment_MembersInjector implements MembersInjector<QrScanFragment> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<QrScanPresenter> mQrScanPresenterProvider;

  public QrScanFragment_MembersInjector(
      Provider<DataManager> mDataManagerProvider,
      Provider<QrScanPresenter> mQrScanPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mQrScanPresenterProvider = mQrScanPresenterProvider;
  }

  public static MembersInjector<QrScanFragment> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<QrScanPresenter> mQrScanPresenterProvider) {
    return new QrScanFragment_MembersInjector(mDataManagerProvider, mQrScanPresenterProvider);
  }

  @Override
  public void injectMembers(QrScanFragment instance) {
    // The data manager is set before the presenter; neither setter reads the other field, so the
    // order has no effect on the result.
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMQrScanPresenter(instance, mQrScanPresenterProvider.get());
  }

  public static void injectMDataManager(QrScanFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMQrScanPresenter(QrScanFragment instance, QrScanPresenter mQrScanPresenter) {
    instance.mQrScanPresenter = mQrScanPresenter;
  }
}
