/*
 * Keeps a KeyStore and the preferences helper, both supplied by injection; the shown code only
 * stores them and never reads either.
 */
package com.quatelin.hhv.data.local;

import java.security.KeyStore;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class KeyStoreHelper {

    private final KeyStore mKeyStore;

    private final PreferencesHelper mPreferencesHelper;

    @Inject
    public KeyStoreHelper(KeyStore keyStore, PreferencesHelper preferencesHelper) {
        this.mKeyStore = keyStore;
        this.mPreferencesHelper = preferencesHelper;
    }

}
