/*
 * Builds SmartcardManualInputPresenter instances on demand. get() asks the held DataManager
 * provider for a value each time and passes it to the presenter constructor, so every call returns
 * a new presenter. The static methods let callers build one from a provider or straight from a
 * DataManager, without a factory instance.
 */
package com.quatelin.hhv.ui.smartcardmanualinput;

import com.quatelin.hhv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartcardManualInputPresenter_Factory implements Factory<SmartcardManualInputPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SmartcardManualInputPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SmartcardManualInputPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static SmartcardManualInputPresenter provideInstance(
      Provider<DataManager> dataManagerProvider) {
    return new SmartcardManualInputPresenter(dataManagerProvider.get());
  }

  public static SmartcardManualInputPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new SmartcardManualInputPresenter_Factory(dataManagerProvider);
  }

  public static SmartcardManualInputPresenter newSmartcardManualInputPresenter(
      DataManager dataManager) {
    return new SmartcardManualInputPresenter(dataManager);
  }
}
