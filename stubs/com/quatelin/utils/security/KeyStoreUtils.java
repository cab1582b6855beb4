/*
 * Stand-in for com.quatelin.utils' KeyStoreUtils: keeps an AES key under an alias in the
 * "AndroidKeyStore" key store and encrypts with it (AES/GCM, the IV before the cipher text).
 * On a device the key would be made inside the key store; here it is made with standard JCA
 * and put there.
 */
package com.quatelin.utils.security;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;

public class KeyStoreUtils {

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    public static boolean isKeyInStore(KeyStore keyStore, String alias) throws GeneralSecurityException {
        return keyStore.containsAlias(alias);
    }

    /** The subject and the authentication flag belong to a device key; a stored AES key has neither. */
    public static void createKeys(KeyStore keyStore, Context context, String alias, String subject,
                                  Boolean requiresAuth) throws GeneralSecurityException {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        keyStore.setKeyEntry(alias, generator.generateKey(), null, null);
    }

    public static byte[] encrypt(String alias, byte[] clear) throws GeneralSecurityException, IOException {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key(alias), new GCMParameterSpec(TAG_BITS, iv));
        byte[] sealed = cipher.doFinal(clear);
        byte[] out = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
        System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
        return out;
    }

    public static byte[] decrypt(String alias, byte[] encrypted) throws GeneralSecurityException, IOException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key(alias), new GCMParameterSpec(TAG_BITS, encrypted, 0, IV_LENGTH));
        return cipher.doFinal(encrypted, IV_LENGTH, encrypted.length - IV_LENGTH);
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    /** Deletes every file or folder in dir whose name contains name (e.g. "realm"), with its contents. */
    public static void deleteRecursive(File dir, String name) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.getName().contains(name)) {
                delete(child);
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    private static Key key(String alias) throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        return keyStore.getKey(alias, null);
    }
}
