/*
 * Builds LandingPresenter instances for Dagger. get and provideInstance pull a DataManager from
 * the stored provider on each call and construct a new presenter. newLandingPresenter takes a
 * DataManager directly instead.
 */
package com.quatelin.hhv.ui.landing;

import com.quatelin.hhv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LandingPresenter_Factory implements Factory<LandingPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public LandingPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LandingPresenter get() {  
    // Nothing is cached here, so each get() returns a distinct presenter.
    return provideInstance(dataManagerProvider);
  }

  public static LandingPresenter provideInstance(Provider<DataManager> dataManagerProvider) {  
    return new LandingPresenter(dataManagerProvider.get());
  }

  public static LandingPresenter_Factory create(Provider<DataManager> dataManagerProvider) {  
    return new LandingPresenter_Factory(dataManagerProvider);
  }

  public static LandingPresenter newLandingPresenter(DataManager dataManager) {  
    return new LandingPresenter(dataManager);
  }
}
