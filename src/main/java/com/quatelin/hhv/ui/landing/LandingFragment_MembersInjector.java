/*
 * Sets the two @Inject fields of a LandingFragment from Dagger providers. The constructor (or
 * create) stores one provider per field, and injectMembers pulls a value from each and writes it
 * straight into the fragment's package-visible field. It must run before onCreateView, which uses
 * both mDataManager and mLandingPresenter.
 */
package com.quatelin.hhv.ui.landing;

import com.quatelin.hhv.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LandingFragment_MembersInjector implements MembersInjector<LandingFragment> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<LandingPresenter> mLandingPresenterProvider;

  public LandingFragment_MembersInjector(
      Provider<DataManager> mDataManagerProvider,
      Provider<LandingPresenter> mLandingPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mLandingPresenterProvider = mLandingPresenterProvider;
  }

  public static MembersInjector<LandingFragment> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<LandingPresenter> mLandingPresenterProvider) {
    return new LandingFragment_MembersInjector(mDataManagerProvider, mLandingPresenterProvider);
  }

  @Override
  public void injectMembers(LandingFragment instance) {
    // The data manager is injected first, then the presenter. Whether each get() returns a new or
    // shared instance depends on the provider passed in.
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMLandingPresenter(instance, mLandingPresenterProvider.get());
  }

  public static void injectMDataManager(LandingFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMLandingPresenter(LandingFragment instance, LandingPresenter mLandingPresenter) {
    instance.mLandingPresenter = mLandingPresenter;
  }
}
