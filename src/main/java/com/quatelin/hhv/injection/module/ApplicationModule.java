package com.quatelin.hhv.injection.module;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.quatelin.hhv.R;
import com.quatelin.hhv.data.local.PreferencesHelper;
import com.quatelin.hhv.injection.ApplicationContext;
import com.quatelin.logger.RmLogger;
import com.quatelin.paymodels.PayModelsRealmModule;
import com.quatelin.utils.android.DeviceSecurity;
import com.quatelin.utils.security.KeyStoreUtils;

import dagger.Module;
import dagger.Provides;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.inject.Inject;
import javax.inject.Singleton;

/*
  The Dagger Module that provides objects which will live during the
  application lifecycle.
 */

@Module(includes = {KeyStoreModule.class})
public class ApplicationModule {

    private static final String REALM_PREF_NAME = "realm_key";
    private static final String KEYSTORE_SUBJECT = "CN=AndroidKeyStore";
    private static final String KEY_ALIAS = "HHV_APP";
    private static final String DB_NAME = "hhv.realm";
    private static final String REALM = "realm";

    private static final Boolean REQUIRES_AUTH = false;

    private final Application mApplication;

    public static String getRealmPrefName() {
        return REALM_PREF_NAME;
    }

    public ApplicationModule(Application application) {
        mApplication = application;
    }

    @Provides
    Application provideApplication() {
        return mApplication;
    }

    @Provides
    @ApplicationContext
    Context provideContext() {
        return mApplication;
    }

    // Returns the 64-byte Realm key. The key is kept in shared preferences only in encrypted form
    // under REALM_PREF_NAME, and the keystore alias decrypts it. Any exception is logged; a key
    // made before a failure to save it is still returned.
    @Provides @Inject
    byte[] provideEncryptionKey(PreferencesHelper preferencesHelper, KeyStore keyStore){
        byte[] key = null;
        String encodedKey = preferencesHelper.getSharedPreferenceString(REALM_PREF_NAME, null);
        try {
            // If either the stored value or the alias is missing, the old key can't be recovered.
            // Realm files are deleted first so no database stays encrypted with a lost key.
            if (encodedKey == null ||
                    !KeyStoreUtils.isKeyInStore(keyStore, KEY_ALIAS)){
                KeyStoreUtils.deleteRecursive(provideContext().getFilesDir(), REALM);
                // Realm encryption takes a key of exactly 64 bytes.
                key = new byte[64];
                new SecureRandom().nextBytes(key);

                // The alias keys must exist before encrypt is called. Saving the encoded result
                // makes the next launch take the decrypt branch.
                KeyStoreUtils.createKeys(keyStore, mApplication.getApplicationContext(), KEY_ALIAS, KEYSTORE_SUBJECT, REQUIRES_AUTH);
                encodedKey = KeyStoreUtils.encode(KeyStoreUtils.encrypt(KEY_ALIAS, key));
                preferencesHelper.setSharedPreferenceString(REALM_PREF_NAME, encodedKey);
            }else {
                key = KeyStoreUtils.decrypt(KEY_ALIAS, KeyStoreUtils.decode(encodedKey));
            }
        } catch (Exception e) {
            RmLogger.getInstance(mApplication.getApplicationContext()).error(e, "ApplicationModule provideEncryptionKey");
            // A stored key that can't be decrypted is as lost as a missing one: forget it, so the
            // branch above deletes the files and makes a new key.
            if (key == null && encodedKey != null) {
                preferencesHelper.delSharedPreference(REALM_PREF_NAME);
                return provideEncryptionKey(preferencesHelper, keyStore);
            }
        }

        return key;
    }

    // Singleton, so Realm.init and the key lookup normally run once. Any build failure is logged
    // and null is returned.
    @Singleton
    @Provides
    RealmConfiguration provideRealmConfiguration(@ApplicationContext Context context, byte[] key) {
        RealmConfiguration configuration = null;
        try {
            // Initialize Realm (just once per application)
            Realm.init(context);

            RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
            builder.name(DB_NAME);
            builder.schemaVersion(context.getResources().getInteger(R.integer.const_realm_schema_version));
            builder.modules(new PayModelsRealmModule());
            builder.deleteRealmIfMigrationNeeded();
            // Below API M the key is applied only when the device has security set up; on M and
            // later it is always applied.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                if (DeviceSecurity.doesDeviceHaveSecuritySetup(context)){
                    builder.encryptionKey(key);
                }
            }else {
                builder.encryptionKey(key);
            }


            configuration = builder.build();
        } catch (Exception e) {
            RmLogger.getInstance(mApplication.getApplicationContext()).error(e, "ApplicationModule provideRealmConfiguration");
        }
        return configuration;
    }

    @Provides
    Realm provideRealm(RealmConfiguration config) {
        // A null configuration falls back to the default Realm instance.
        return config==null?Realm.getDefaultInstance():Realm.getInstance(config);
    }

}
