/*
 * Fills the two injected fields of SmartcardManualInputFragment from providers. injectMembers asks
 * each provider for a value and writes it straight into the fragment's package-visible fields
 * through the static helpers. The providers are held once at construction, so each injection pulls
 * values from them again; whether those values are new or shared instances depends on the
 * providers.
 */
package com.quatelin.hhv.ui.smartcardmanualinput;

import com.quatelin.hhv.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmartcardManualInputFragment_MembersInjector implements MembersInjector<SmartcardManualInputFragment> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SmartcardManualInputPresenter> mSmartcardManualInputPresenterProvider;

  public SmartcardManualInputFragment_MembersInjector(
      Provider<DataManager> mDataManagerProvider,
      Provider<SmartcardManualInputPresenter> mSmartcardManualInputPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSmartcardManualInputPresenterProvider = mSmartcardManualInputPresenterProvider;
  }

  public static MembersInjector<SmartcardManualInputFragment> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<SmartcardManualInputPresenter> mSmartcardManualInputPresenterProvider) {
    return new SmartcardManualInputFragment_MembersInjector(
        mDataManagerProvider, mSmartcardManualInputPresenterProvider);
  }

  @Override
  public void injectMembers(SmartcardManualInputFragment instance) {
    // DataManager is set before the presenter, but neither helper reads the other field, so the
    // order does not change the result.
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMSmartcardManualInputPresenter(instance, mSmartcardManualInputPresenterProvider.get());
  }

  /**
   * Static, so a caller can set the field on a given instance without building an injector.
   */
  public static void injectMDataManager(
      SmartcardManualInputFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMSmartcardManualInputPresenter(
      SmartcardManualInputFragment instance,
      SmartcardManualInputPresenter mSmartcardManualInputPresenter) {
    instance.mSmartcardManualInputPresenter = mSmartcardManualInputPresenter;
  }
}
