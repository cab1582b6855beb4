/*
 * Dagger factory for ZerofarePresenter. get() pulls a DataManager from the provider and builds a
 * new presenter on every call, so the factory caches nothing itself. create wraps a provider in a
 * factory, and newZerofarePresenter builds a presenter directly from a DataManager already in
 * hand.
 */
package com.quatelin.hhv.ui.zerofare;

import com.quatelin.hhv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZerofarePresenter_Factory implements Factory<ZerofarePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ZerofarePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ZerofarePresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static ZerofarePresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new ZerofarePresenter(dataManagerProvider.get());
  }

  public static ZerofarePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ZerofarePresenter_Factory(dataManagerProvider);
  }

  public static ZerofarePresenter newZerofarePresenter(DataManager dataManager) {
    return new ZerofarePresenter(dataManager);
  }
}
