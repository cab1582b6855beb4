/*
 * A Dagger factory that builds a new DataManager on every get call, pulling a PreferencesHelper
 * and a DatabaseHelper from their providers at that moment. The static helpers let callers build
 * one either from providers or from helpers they already have.
 */
package com.quatelin.hhv.data;

import com.quatelin.hhv.data.local.DatabaseHelper;
import com.quatelin.hhv.data.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DataManager_Factory(Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public DataManager get() {
    // Delegates to provideInstance, so every call asks both providers again instead of reusing an
    // earlier result.
    return provideInstance(preferencesHelperProvider, databaseHelperProvider);
  }

  public static DataManager provideInstance(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider) {
    // The providers are read in argument order, preferences first and then database.
    return new DataManager(preferencesHelperProvider.get(), databaseHelperProvider.get());
  }

  public static DataManager_Factory create(Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new DataManager_Factory(preferencesHelperProvider, databaseHelperProvider);
  }

  /**
   * Bypasses the providers and takes helpers that are already built.
   */
  public static DataManager newDataManager(PreferencesHelper preferencesHelper,
      DatabaseHelper databaseHelper) {
    return new DataManager(preferencesHelper, databaseHelper);
  }
}
