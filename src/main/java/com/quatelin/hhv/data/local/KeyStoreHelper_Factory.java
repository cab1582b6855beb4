/*
 * Creates KeyStoreHelper instances for Dagger. Unlike the DatabaseHelper factory, it resolves both
 * providers at construction time and passes the resulting objects, so each helper holds fixed
 * instances. get() builds a new helper on every call; nothing here caches one to honour
 * @Singleton.
 */
package com.quatelin.hhv.data.local;

import dagger.internal.Factory;

import java.security.KeyStore;

import javax.inject.Provider;

public final class KeyStoreHelper_Factory implements Factory<KeyStoreHelper> {
  private final Provider<KeyStore> keyStoreProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public KeyStoreHelper_Factory(
      Provider<KeyStore> keyStoreProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.keyStoreProvider = keyStoreProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public KeyStoreHelper get() {
    return provideInstance(keyStoreProvider, preferencesHelperProvider);
  }

  public static KeyStoreHelper provideInstance(
      Provider<KeyStore> keyStoreProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new KeyStoreHelper(keyStoreProvider.get(), preferencesHelperProvider.get());
  }

  public static KeyStoreHelper_Factory create(
      Provider<KeyStore> keyStoreProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new KeyStoreHelper_Factory(keyStoreProvider, preferencesHelperProvider);
  }

  /**
   * Takes ready-made objects, bypassing the providers entirely.
   */
  public static KeyStoreHelper newKeyStoreHelper(
      KeyStore keyStore, PreferencesHelper preferencesHelper) {
    return new KeyStoreHelper(keyStore, preferencesHelper);
  }
}
