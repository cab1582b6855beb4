/*
 * Fills the DataManager field of a BaseActivity: injectMembers takes one DataManager from the held
 * provider and assigns it straight to mDataManager. That field must therefore stay visible within
 * this package. Nothing is checked for null, and a second call replaces the field.
 */
package com.quatelin.hhv.ui.base;

import com.quatelin.hhv.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  public BaseActivity_MembersInjector(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<DataManager> mDataManagerProvider) {
    return new BaseActivity_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  public static void injectMDataManager(BaseActivity instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
