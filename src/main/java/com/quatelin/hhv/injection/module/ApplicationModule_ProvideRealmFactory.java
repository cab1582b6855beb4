/*
 * Supplies an opened Realm for injection: get takes a RealmConfiguration from its provider and
 * passes it to the module's provideRealm. That method opens the Realm for that configuration, or
 * the default instance when the configuration is null. Each call goes through provideRealm again,
 * and nothing is cached in this class.
 */
package com.quatelin.hhv.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRealmFactory implements Factory<Realm> {
  private final ApplicationModule module;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  public ApplicationModule_ProvideRealmFactory(
      ApplicationModule module,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    this.module = module;
    this.realmConfigurationProvider = realmConfigurationProvider;
  }

  @Override public Realm get() {
    return provideInstance(module, realmConfigurationProvider);
  }

  public static Realm provideInstance(
      ApplicationModule module,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    return proxyProvideRealm(module, realmConfigurationProvider.get());
  }

  public static ApplicationModule_ProvideRealmFactory create(
      ApplicationModule module,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    return new ApplicationModule_ProvideRealmFactory(module, realmConfigurationProvider);
  }

  /**
   * The check covers the opened Realm, not the configuration, which may be null here and then
   * selects the default instance.
   */
  public static Realm proxyProvideRealm(
      ApplicationModule instance, RealmConfiguration config) {
    return Preconditions.checkNotNull(
        instance.provideRealm(config),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
