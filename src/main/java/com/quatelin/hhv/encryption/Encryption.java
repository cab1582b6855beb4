/*
 * Encrypts and decrypts a string with AES-GCM under a key that PBKDF2 derives from a token and a
 * random salt, carrying everything as uppercase hex. The public encrypt draws a 16-byte salt,
 * derives a 128-bit key, and puts the salt's hex in front of the hex of the IV plus ciphertext
 * returned by the private encrypt. The public decrypt decodes the hex and splits the bytes at the
 * same offsets. Both sides must use the same token and the same constants, or the cipher throws
 * during decryption.
 */
package com.quatelin.hhv.encryption;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class Encryption {

    /**
     * Used both as the PBKDF2 key length in bits, which gives a 16-byte AES key, and as the GCM
     * tag length in bits.
     */
    public static final int BYTE_SIZE = 128;
    public static final int HEX_IDENTIFIER = 0xf;
    public static final String ENCRYPTION_TYPE = "AES";
    public static final String CIPHER_TYPE = "AES/GCM/NoPadding";
    public static final String KEY_DERIVATION = "PBKDF2WithHmacSHA256";
    public static final int ITERATIONS = 10000;
    public static final int SALT_SIZE = 16;
    public static final int IV_SIZE = 12;

    public static final String HEX_VALUE = "0123456789ABCDEF";

    // The hex text is the salt, the IV, then the ciphertext with its tag.
    public static String  encrypt( String autoVerifyToken, String cardNo ) throws Exception {
        byte[] salt = new byte[SALT_SIZE];
        new SecureRandom().nextBytes(salt);
        byte[] rawKey = getRawKey(autoVerifyToken, salt);
        // getBytes uses the platform default charset, and decrypt's new String does too, so both
        // ends must share that charset.
        byte[] encrypted = encrypt(rawKey, cardNo.getBytes());
        return toHex(salt) + toHex(encrypted);
    }


    public static String decrypt(  String autoVerifyToken, String cardNo ) throws Exception{
        byte[] raw = toByte(cardNo);
        // The first SALT_SIZE bytes are the salt; the rest is the IV followed by the ciphertext
        // and its tag.
        byte[] rawKey = getRawKey(autoVerifyToken, Arrays.copyOf(raw, SALT_SIZE));
        byte[] result = decrypt(rawKey, Arrays.copyOfRange(raw, SALT_SIZE, raw.length));
        return new String(result);
    }


    // Derives the key from the token and the salt with PBKDF2
    private static byte[] getRawKey(String token, byte[] salt) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance(KEY_DERIVATION);
        return factory.generateSecret(new PBEKeySpec(token.toCharArray(), salt, ITERATIONS, BYTE_SIZE)).getEncoded();
    }


    private static byte[] encrypt(byte[] raw, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, ENCRYPTION_TYPE);
        Cipher cipher = Cipher.getInstance(CIPHER_TYPE);
        byte[] iv = new byte[IV_SIZE];
        new SecureRandom().nextBytes(iv);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new GCMParameterSpec(BYTE_SIZE, iv));
        byte[] encrypted = cipher.doFinal(clear);
        // For a 10-byte input, doFinal returns 26 bytes (16 of them tag), so this array is 38
        // bytes with the IV first; the public encrypt then adds 16 salt bytes, which gives 108 hex
        // characters.
        byte[] ivAndEncrypted = Arrays.copyOf(iv, IV_SIZE + encrypted.length);
        System.arraycopy(encrypted, 0, ivAndEncrypted, IV_SIZE, encrypted.length);
        return ivAndEncrypted;
    }

    private static byte[] decrypt(byte[] raw, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, ENCRYPTION_TYPE);
        Cipher cipher = Cipher.getInstance(CIPHER_TYPE);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new GCMParameterSpec(BYTE_SIZE, encrypted, 0, IV_SIZE));
        // doFinal checks the tag over the bytes after the IV and throws AEADBadTagException if the
        // key, the IV or the data do not match.
        return cipher.doFinal(encrypted, IV_SIZE, encrypted.length - IV_SIZE);
    }

    public static byte[] toByte(String hexString) {
        int len = hexString.length()/2;
        byte[] result = new byte[len];
        // Each pair of characters parses as 0 to 255 and byteValue wraps it, so "FF" gives -1; an
        // odd trailing character is dropped and a non-hex pair throws NumberFormatException.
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
        // b>>4 sign-extends negative bytes, so the mask keeps only the high nibble; for -1, both
        // lookups hit index 15.
        sb.append(HEX_VALUE.charAt((b>>4)&HEX_IDENTIFIER)).append(HEX_VALUE.charAt(b&HEX_IDENTIFIER));
    }


}
