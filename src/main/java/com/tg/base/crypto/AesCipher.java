/*
 * Lazily created singleton that performs AES encryption and decryption in ECB mode with PKCS7
 * padding through the "BC" provider. Keys must be exactly 32 bytes. Any other key length, and any
 * caught crypto exception, produce null instead of an exception. Strings are converted with the
 * platform default charset in both directions, so encrypt and decryptToString round-trip only on
 * the same charset.
 */
package com.tg.base.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private static AesCipher instance;

    private AesCipher() {

    }

    /**
     * Checks for null both outside and inside the class lock, so the lock is taken only while no
     * instance exists.
     */
    public static AesCipher getInstance() {
        if (instance == null) {
            synchronized (AesCipher.class) {
                if (instance == null) {
                    instance = new AesCipher();
                }
            }
        }
        return instance;
    }

    public String decryptToString(byte[] rawKey, byte[] srcData) {
        String ret = null;
        // Any key length other than 32 bytes, or a null key, returns null without touching the
        // cipher.
        if (rawKey == null || rawKey.length != 32) {
            return ret;
        }
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
            // If no "BC" provider is registered, NoSuchProviderException is caught and null is
            // returned.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // A wrong key or corrupted data usually fails the padding check. BadPaddingException
            // is caught and the result stays null.
            byte[] original = cipher.doFinal(srcData);
            ret = new String(original);
        } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | BadPaddingException | NoSuchProviderException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public byte[] encrypt(byte[] rawKey, String src) {
        // src must not be null. getBytes uses the platform default charset.
        byte[] srcData = src.getBytes();
        return encryptBytes(rawKey, srcData);
    }

    /**
     * AES 加密
     */
    public byte[] encryptBytes(byte[] rawKey, byte[] srcData) {

        byte[] ret = null;
        if (rawKey == null || rawKey.length != 32) {
            return ret;
        }
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
            // "算法/模式/补码方式"NoPadding PkcsPadding
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC");
            // PKCS7 always adds 1–16 bytes to reach a multiple of 16. A 20-byte input yields 32
            // bytes, and a 32-byte input yields 48.
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            // 加密
            ret = cipher.doFinal(srcData);
        } catch (IllegalArgumentException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | NoSuchProviderException | IllegalBlockSizeException e) {
            // This method also catches IllegalArgumentException, which decryptToString does not.
            // Any caught failure returns null.
            e.printStackTrace();
        }

        return ret;
    }
}
