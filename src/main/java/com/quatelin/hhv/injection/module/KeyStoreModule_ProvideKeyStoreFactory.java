/*
 * Supplies the KeyStore that the key methods use. get calls the module's provideKeyStore again on
 * each call and throws a NullPointerException on a null result, so a missing store surfaces at
 * injection rather than inside provideEncryptionKey.
 */
package com.quatelin.hhv.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.security.KeyStore;

public final class KeyStoreModule_ProvideKeyStoreFactory implements Factory<KeyStore> {
  private final KeyStoreModule module;

  public KeyStoreModule_ProvideKeyStoreFactory(KeyStoreModule module) {
    this.module = module;
  }

  @Override public KeyStore get() {
    return provideInstance(module);
  }

  public static KeyStore provideInstance(KeyStoreModule module) {
    return proxyProvideKeyStore(module);
  }

  public static KeyStoreModule_ProvideKeyStoreFactory create(KeyStoreModule module) {
    return new KeyStoreModule_ProvideKeyStoreFactory(module);
  }

  public static KeyStore proxyProvideKeyStore(KeyStoreModule instance) {
    return Preconditions.checkNotNull(
        instance.provideKeyStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
