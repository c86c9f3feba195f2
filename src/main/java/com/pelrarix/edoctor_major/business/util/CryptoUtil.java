/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding under one fixed key,
 * carrying the cipher text as Base64 without line breaks. decrypt undoes encrypt only because both
 * use the same key bytes, transformation and Base64 flags. Every failure, such as a wrong key
 * length or input that is not valid cipher text, becomes an unchecked IllegalStateException.
 */
package com.pelrarix.edoctor_major.business.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reversible encryption of the stored password: AES with the app's key, Base64 text.
 */
public class CryptoUtil {

    /**
     * AES accepts only 16, 24 or 32 key bytes, otherwise init throws; any change to these bytes
     * makes every value stored earlier impossible to decrypt.
     */
    private static final byte[] KEY = "edoctor.password".getBytes(Charset.forName("UTF-8"));

    public static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            // PKCS5 padding rounds up to the next full 16-byte block, so a 5-byte text gives 16
            // bytes and a 16-byte text gives 32.
            byte[] out = cipher.doFinal(text.getBytes(Charset.forName("UTF-8")));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            // Text that is not valid Base64, or whose padding does not check out after decryption,
            // throws and is wrapped below.
            byte[] out = cipher.doFinal(Base64.decode(text, Base64.NO_WRAP));
            return new String(out, Charset.forName("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
