package com.quatelin.hhv.encryption;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class Encryption {

    public static final int BYTE_SIZE = 128;
    public static final int HEX_IDENTIFIER = 0xf;
    public static final String ENCRYPTION_TYPE = "SHA2";

    public static final String HEX_VALUE = "0123456789ABCDEF";

    public static String  encrypt( String autoVerifyToken, String cardNo ) throws Exception {
        byte[] RawKey = getRawKey(autoVerifyToken.getBytes());
        byte[] encrypted = encrypt(RawKey, cardNo.getBytes());
        return toHex(encrypted);
    }


    public static String decrypt(  String autoVerifyToken, String cardNo ) throws Exception{
        byte[] RawKey = getRawKey(autoVerifyToken.getBytes());
        byte[] raw = toByte(cardNo);
        byte[] result = decrypt(RawKey, raw);
        return new String(result);
    }


    // Derives the key from a random generator seeded with the given bytes
    private static byte[] getRawKey(byte[] seed) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance(ENCRYPTION_TYPE);
        SecureRandom sr = SecureRandom.getInstance(ENCRYPTION_TYPE);
        sr.setSeed(seed);
        kgen.init(BYTE_SIZE, sr);
        SecretKey skey = kgen.generateKey();
        byte[] raw = skey.getEncoded();
        return raw;
    }


    private static byte[] encrypt(byte[] raw, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, ENCRYPTION_TYPE);
        Cipher cipher = Cipher.getInstance(ENCRYPTION_TYPE);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    private static byte[] decrypt(byte[] raw, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, ENCRYPTION_TYPE);
        Cipher cipher = Cipher.getInstance(ENCRYPTION_TYPE);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }

    public static byte[] toByte(String hexString) {
        int len = hexString.length()/2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2*i, 2*i+2), 16).byteValue();
        return result;
    }

    public static String toHex(byte[] buf) {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2*buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }


    private static void appendHex(StringBuffer sb, byte b) {
        sb.append(HEX_VALUE.charAt((b>>4)&HEX_IDENTIFIER)).append(HEX_VALUE.charAt(b&HEX_IDENTIFIER));
    }


}
