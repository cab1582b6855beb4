/*
 * Creates DatabaseHelper instances for Dagger. Both get() and the static helpers pass the Realm
 * provider itself rather than a resolved Realm, so the helper keeps fetching instances on demand.
 * Each call builds a new helper.
 */
package com.quatelin.hhv.data.local;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class DatabaseHelper_Factory implements Factory<DatabaseHelper> {
  private final Provider<Realm> realmProvider;

  public DatabaseHelper_Factory(Provider<Realm> realmProvider) {
    this.realmProvider = realmProvider;
  }

  @Override
  public DatabaseHelper get() {
    return provideInstance(realmProvider);
  }

  public static DatabaseHelper provideInstance(Provider<Realm> realmProvider) {
    return new DatabaseHelper(realmProvider);
  }

  public static DatabaseHelper_Factory create(Provider<Realm> realmProvider) {
    return new DatabaseHelper_Factory(realmProvider);
  }

  public static DatabaseHelper newDatabaseHelper(Provider<Realm> realmProvider) {
    return new DatabaseHelper(realmProvider);
  }
}
