/*
 * Sets GroupPickupFragment's injected DataManager and GroupPickupPresenter from Dagger providers.
 * create wraps the two providers. injectMembers reads one value from each and passes it to the
 * static setters. The setters write the fields directly, so those fields must stay visible within
 * the package.
 */
package com.quatelin.hhv.ui.grouppickup;

import com.quatelin.hhv.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupPickupFragment_MembersInjector implements MembersInjector<GroupPickupFragment> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<GroupPickupPresenter> mGroupPickupPresenterProvider;

  public GroupPickupFragment_MembersInjector(
      Provider<DataManager> mDataManagerProvider,
      Provider<GroupPickupPresenter> mGroupPickupPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mGroupPickupPresenterProvider = mGroupPickupPresenterProvider;
  }

  public static MembersInjector<GroupPickupFragment> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<GroupPickupPresenter> mGroupPickupPresenterProvider) {
    return new GroupPickupFragment_MembersInjector(mDataManagerProvider, mGroupPickupPresenterProvider);
  }

  @Override
  public void injectMembers(GroupPickupFragment instance) {
    // Values are fetched on each call, so repeated injection may yield new instances unless the
    // providers are scoped.
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMGroupPickupPresenter(instance, mGroupPickupPresenterProvider.get());
  }

  public static void injectMDataManager(GroupPickupFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMGroupPickupPresenter(GroupPickupFragment instance, GroupPickupPresenter mGroupPickupPresenter) {
    instance.mGroupPickupPresenter = mGroupPickupPresenter;
  }
}
