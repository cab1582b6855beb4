/*
 * Supplies the Realm encryption key as a byte array for injection. Each call to get fetches a
 * PreferencesHelper and a KeyStore from the providers and hands them to the module's
 * provideEncryptionKey. The stored key is therefore read again each time, and it may be deleted
 * and made anew along with the realm files, because no key is kept in this class between calls.
 */
package com.quatelin.hhv.injection.module;

import com.quatelin.hhv.data.local.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.security.KeyStore;

import javax.inject.Provider;

public final class ApplicationModule_ProvideEncryptionKeyFactory implements Factory<byte[]> {
  private final ApplicationModule module;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<KeyStore> keyStoreProvider;

  public ApplicationModule_ProvideEncryptionKeyFactory(
      ApplicationModule module,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<KeyStore> keyStoreProvider) {
    this.module = module;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.keyStoreProvider = keyStoreProvider;
  }

  @Override public byte[] get() {
    return provideInstance(module, preferencesHelperProvider, keyStoreProvider);
  }

  /**
   * Both providers are resolved before the module is called, so a failure in either one happens
   * before any key is read or created.
   */
  public static byte[] provideInstance(
      ApplicationModule module,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<KeyStore> keyStoreProvider) {
    return proxyProvideEncryptionKey(
        module, preferencesHelperProvider.get(), keyStoreProvider.get());
  }

  public static ApplicationModule_ProvideEncryptionKeyFactory create(
      ApplicationModule module,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<KeyStore> keyStoreProvider) {
    return new ApplicationModule_ProvideEncryptionKeyFactory(
        module, preferencesHelperProvider, keyStoreProvider);
  }

  /**
   * A null key from provideEncryptionKey, returned when no key could be made, surfaces here as
   * a NullPointerException rather than reaching the Realm configuration.
   */
  public static byte[] proxyProvideEncryptionKey(
      ApplicationModule instance,
      PreferencesHelper dataManager,
      KeyStore keyStore) {
    return Preconditions.checkNotNull(
        instance.provideEncryptionKey(dataManager, keyStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
