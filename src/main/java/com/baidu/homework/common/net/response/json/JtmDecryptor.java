/*
 * One method that takes the stored string value and returns its decrypted text.
 */
package com.baidu.homework.common.net.response.json;

/**
 * Decrypts the value of an @Encrypted field (DecryptorHolder.setDecryptor installs one).
 */
public interface JtmDecryptor {
    String decrypt(String value);
}
