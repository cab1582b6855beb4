/*
 * Builds the RealmConfiguration for injection by taking a Context and the key bytes from its two
 * providers and passing them to the module's provideRealmConfiguration. That method logs and
 * returns null when building fails. On this path the null check turns that into a
 * NullPointerException, so provideRealm's fallback to the default instance is not reached through
 * this factory.
 */
package com.quatelin.hhv.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRealmConfigurationFactory implements Factory<RealmConfiguration> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<byte[]> encryptedRealmKeyProvider;

  public ApplicationModule_ProvideRealmConfigurationFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<byte[]> encryptedRealmKeyProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.encryptedRealmKeyProvider = encryptedRealmKeyProvider;
  }

  @Override public RealmConfiguration get() {
    return provideInstance(module, contextProvider, encryptedRealmKeyProvider);
  }

  public static RealmConfiguration provideInstance(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<byte[]> encryptedRealmKeyProvider) {
    return proxyProvideRealmConfiguration(
        module, contextProvider.get(), encryptedRealmKeyProvider.get());
  }

  public static ApplicationModule_ProvideRealmConfigurationFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<byte[]> encryptedRealmKeyProvider) {
    return new ApplicationModule_ProvideRealmConfigurationFactory(
        module, contextProvider, encryptedRealmKeyProvider);
  }

  /**
   * Passes the key through unchanged. Whether it is set as the encryption key is decided inside
   * provideRealmConfiguration: always on Android M and above, and below that only when the device
   * reports a security setup.
   */
  public static RealmConfiguration proxyProvideRealmConfiguration(
      ApplicationModule instance, Context context, byte[] key) {
    return Preconditions.checkNotNull(
        instance.provideRealmConfiguration(context, key),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
