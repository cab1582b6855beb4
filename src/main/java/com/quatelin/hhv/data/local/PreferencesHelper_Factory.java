/*
 * Builds PreferencesHelper objects for Dagger from a Context provider. get() asks the provider for
 * a Context on each call and makes a new helper; DaggerApplicationComponent wraps this factory in
 * DoubleCheck, so there only one helper is made. newPreferencesHelper skips the provider for
 * callers that already hold a Context.
 */
package com.quatelin.hhv.data.local;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesHelper_Factory implements Factory<PreferencesHelper> {
  private final Provider<Context> contextProvider;

  public PreferencesHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesHelper get() {
    return provideInstance(contextProvider);
  }

  public static PreferencesHelper provideInstance(Provider<Context> contextProvider) {
    return new PreferencesHelper(contextProvider.get());
  }

  public static PreferencesHelper_Factory create(Provider<Context> contextProvider) {
    return new PreferencesHelper_Factory(contextProvider);
  }

  public static PreferencesHelper newPreferencesHelper(Context context) {
    return new PreferencesHelper(context);
  }
}
