/*
 * Runs the module's key method as a member injection: injectMembers pulls one PreferencesHelper
 * and one KeyStore from the held providers and passes them to provideEncryptionKey on the given
 * module. injectMembers drops the returned key, so the call matters only for what it does along
 * the way, such as creating, storing or replacing the stored key.
 */
package com.quatelin.hhv.injection.module;

import com.quatelin.hhv.data.local.PreferencesHelper;

import dagger.MembersInjector;

import java.security.KeyStore;

import javax.inject.Provider;

public final class ApplicationModule_MembersInjector implements MembersInjector<ApplicationModule> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<KeyStore> keyStoreProvider;

  public ApplicationModule_MembersInjector(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<KeyStore> keyStoreProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.keyStoreProvider = keyStoreProvider;
  }

  public static MembersInjector<ApplicationModule> create(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<KeyStore> keyStoreProvider) {
    return new ApplicationModule_MembersInjector(preferencesHelperProvider, keyStoreProvider);
  }

  @Override
  public void injectMembers(ApplicationModule instance) {
    injectProvideEncryptionKey(
        instance, preferencesHelperProvider.get(), keyStoreProvider.get());
  }

  /**
   * Returns whatever provideEncryptionKey returns, which can be null, because no null check is
   * made on this path.
   */
  public static byte[] injectProvideEncryptionKey(
      ApplicationModule instance,
      PreferencesHelper dataManager,
      KeyStore keyStore) {
    return instance.provideEncryptionKey(dataManager, keyStore);
  }
}
