/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, and computes an MD5 hex
 * digest. encrypt and decrypt both build the key through buildDesKey and use the same fixed IV, so
 * text from encrypt round-trips through decrypt under the same key. Base64 is the text form of the
 * ciphertext.
 */
package com.baidu.device.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesUtils {

    /**
     * DESKeySpec uses only the first 8 bytes of the UTF-8 key, so keys that differ after that byte
     * give the same DES key.
     */
    private static Key buildDesKey(String key) throws Exception {
        DESKeySpec dks = new DESKeySpec(key.getBytes("utf-8"));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        return keyFactory.generateSecret(dks);
    }

    public static String encrypt(String key, String data) {
        //密钥不能少于8位
        if (key == null || key.length() < 8) {
            throw new RuntimeException("加密失败，key不能小于8位");
        }
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        // Any crypto failure is printed and the plaintext is returned unchanged, so the result is
        // not always ciphertext.
        try {
            Key secretKey = buildDesKey(key);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec("12345678".getBytes("utf-8"));
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
            byte data_encrypt_byte[] = cipher.doFinal(data.getBytes("utf-8"));
            // Base64.DEFAULT inserts line breaks in long output, and decrypt decodes with the same
            // flag.
            return new String(Base64.encode(data_encrypt_byte, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public static String decrypt(String key, String message) {
        //密钥不能少于8位
        if (key == null || key.length() < 8) {
            throw new RuntimeException("加密失败，key不能小于8位");
        }
        if (TextUtils.isEmpty(message)) {
            return null;
        }
        try {
            Key secretKey = buildDesKey(key);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec("12345678".getBytes("utf-8"));
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
            byte[] data_encrypt_byte = Base64.decode(message.getBytes("utf-8"), Base64.DEFAULT);
            byte[] result = cipher.doFinal(data_encrypt_byte);
            return new String(result, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;

    }

    public static String md5(String src) {
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(src.getBytes("UTF-8"));
            StringBuilder stringBuilder = new StringBuilder(bytes.length * 2);
            // Iterating bytes as int sign-extends them, so masking restores 0..255 and values
            // below 0x10 get a leading zero. For example, byte -1 becomes "ff" and 5 becomes "05",
            // giving 32 hex chars in all.
            for (int b : bytes) {
                b = b & 0xFF;
                if (b < 0x10) {
                    stringBuilder.append("0");
                }
                stringBuilder.append(Integer.toHexString(b));
            }
            return stringBuilder.toString();
        } catch (UnsupportedEncodingException ex) {
            return null;
        } catch (NoSuchAlgorithmException ex) {
            return null;
        }
    }


}
