/*
 * Sets TransactionFragment's DataManager field from a provider. injectMembers fetches one value
 * per call and writes it through the static helper, which also lets a caller set the field
 * directly on any instance.
 */
package com.quatelin.hhv.ui.transaction;

import com.quatelin.hhv.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransactionFragment_MembersInjector implements MembersInjector<TransactionFragment> {
  private final Provider<DataManager> mDataManagerProvider;

  public TransactionFragment_MembersInjector(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<TransactionFragment> create(
      Provider<DataManager> mDataManagerProvider) {
    return new TransactionFragment_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(TransactionFragment instance) {
    // Each call queries the provider again rather than reusing an earlier value.
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  public static void injectMDataManager(
      TransactionFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
