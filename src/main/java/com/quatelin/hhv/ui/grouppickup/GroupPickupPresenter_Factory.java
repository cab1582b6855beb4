/*
 * Dagger factory for GroupPickupPresenter. get and provideInstance pull a DataManager from the
 * provider and construct a new presenter on every call, with no caching. create wraps a provider,
 * and newGroupPickupPresenter builds a presenter from an already resolved DataManager.
 */
package com.quatelin.hhv.ui.grouppickup;

import com.quatelin.hhv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupPickupPresenter_Factory implements Factory<GroupPickupPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public GroupPickupPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public GroupPickupPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static GroupPickupPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new GroupPickupPresenter(dataManagerProvider.get());
  }

  public static GroupPickupPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new GroupPickupPresenter_Factory(dataManagerProvider);
  }

  public static GroupPickupPresenter newGroupPickupPresenter(DataManager dataManager) {
    return new GroupPickupPresenter(dataManager);
  }
}
