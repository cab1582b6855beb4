package com.quatelin.hhv.injection.module;

import dagger.Module;
import dagger.Provides;

import java.security.KeyStore;

import timber.log.Timber;

/*
  The Dagger Module that provides the Android key store, which holds the key that protects the
  Realm encryption key.
 */

@Module
public class KeyStoreModule {

    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";

    // Any failure to open the key store is logged and null is returned.
    @Provides
    KeyStore provideKeyStore() {
        try {
            KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            keyStore.load(null);
            return keyStore;
        } catch (Exception e) {
            Timber.e(e, "KeyStoreModule provideKeyStore");
            return null;
        }
    }
}
