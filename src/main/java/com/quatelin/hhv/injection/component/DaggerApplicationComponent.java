/*
 * Assembles the application's object graph: a Builder collects the two modules, and initialize()
 * chains factories so each provider feeds the next, from Context through PreferencesHelper and the
 * key store to the encryption key, the Realm configuration, the Realm, DatabaseHelper and
 * DataManager. Providers wrapped in DoubleCheck build their object once and return it afterwards,
 * so PreferencesHelper, RealmConfiguration, DatabaseHelper and DataManager are shared per
 * component, while Context, the key store, the encryption key and Realm are asked of their module
 * on each use. The accessors read these providers or call the module directly.
 */
package com.quatelin.hhv.injection.component;

import android.app.Application;
import android.content.Context;

import com.quatelin.hhv.data.DataManager;
import com.quatelin.hhv.data.DataManager_Factory;
import com.quatelin.hhv.data.local.DatabaseHelper;
import com.quatelin.hhv.data.local.DatabaseHelper_Factory;
import com.quatelin.hhv.data.local.PreferencesHelper;
import com.quatelin.hhv.data.local.PreferencesHelper_Factory;
import com.quatelin.hhv.injection.module.ApplicationModule;
import com.quatelin.hhv.injection.module.ApplicationModule_ProvideApplicationFactory;
import com.quatelin.hhv.injection.module.ApplicationModule_ProvideContextFactory;
import com.quatelin.hhv.injection.module.ApplicationModule_ProvideEncryptionKeyFactory;
import com.quatelin.hhv.injection.module.ApplicationModule_ProvideRealmConfigurationFactory;
import com.quatelin.hhv.injection.module.ApplicationModule_ProvideRealmFactory;
import com.quatelin.hhv.injection.module.KeyStoreModule;
import com.quatelin.hhv.injection.module.KeyStoreModule_ProvideKeyStoreFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private ApplicationModule applicationModule;

  private ApplicationModule_ProvideContextFactory provideContextProvider;

  private Provider<PreferencesHelper> preferencesHelperProvider;

  private KeyStoreModule_ProvideKeyStoreFactory provideKeyStoreProvider;

  private ApplicationModule_ProvideEncryptionKeyFactory provideEncryptionKeyProvider;

  private Provider<RealmConfiguration> provideRealmConfigurationProvider;

  private ApplicationModule_ProvideRealmFactory provideRealmProvider;

  private Provider<DatabaseHelper> databaseHelperProvider;

  private Provider<DataManager> dataManagerProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create() receives provider fields assigned on earlier lines, so moving a line above the
   * ones it reads would hand a factory a null provider.
   */
  private void initialize(final Builder builder) {
    this.applicationModule = builder.applicationModule;
    this.provideContextProvider =
        ApplicationModule_ProvideContextFactory.create(builder.applicationModule);
    this.preferencesHelperProvider =
        DoubleCheck.provider(PreferencesHelper_Factory.create(provideContextProvider));
    this.provideKeyStoreProvider =
        KeyStoreModule_ProvideKeyStoreFactory.create(builder.keyStoreModule);
    // Not cached: each get() reopens the key store and asks the module again. Its only user here,
    // the Realm configuration, is cached, so the key is normally worked out once per component.
    this.provideEncryptionKeyProvider =
        ApplicationModule_ProvideEncryptionKeyFactory.create(
            builder.applicationModule, preferencesHelperProvider, provideKeyStoreProvider);
    this.provideRealmConfigurationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideRealmConfigurationFactory.create(
                builder.applicationModule, provideContextProvider, provideEncryptionKeyProvider));
    // Not cached: each get() asks the module for a Realm, always with the one shared
    // configuration.
    this.provideRealmProvider =
        ApplicationModule_ProvideRealmFactory.create(
            builder.applicationModule, provideRealmConfigurationProvider);
    this.databaseHelperProvider =
        DoubleCheck.provider(DatabaseHelper_Factory.create(provideRealmProvider));
    this.dataManagerProvider =
        DoubleCheck.provider(
            DataManager_Factory.create(preferencesHelperProvider, databaseHelperProvider));
  }

  @Override
  public Context context() {
    // Calls the module directly, bypassing provideContextProvider; both paths apply the same
    // non-null check.
    return ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule);
  }

  @Override
  public Application application() {
    return ApplicationModule_ProvideApplicationFactory.proxyProvideApplication(applicationModule);
  }

  @Override
  public DataManager dataManager() {
    return dataManagerProvider.get();
  }

  @Override
  public DatabaseHelper databaseHelper() {
    return databaseHelperProvider.get();
  }

  @Override
  public PreferencesHelper preferencesHelper() {
    return preferencesHelperProvider.get();
  }

  @Override
  public Realm realm() {
    // A new module call on each request; only the configuration beneath it is shared.
    return ApplicationModule_ProvideRealmFactory.proxyProvideRealm(
        applicationModule, provideRealmConfigurationProvider.get());
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private KeyStoreModule keyStoreModule;

    private Builder() {
    }

    /**
     * ApplicationModule has no default and must be supplied, whereas KeyStoreModule falls back to
     * a new instance made with no arguments.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (keyStoreModule == null) {
        this.keyStoreModule = new KeyStoreModule();
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // checkNotNull throws at once on null, so a null module is reported here and not later at
      // build().
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder keyStoreModule(KeyStoreModule keyStoreModule) {
      this.keyStoreModule = Preconditions.checkNotNull(keyStoreModule);
      return this;
    }
  }
}
