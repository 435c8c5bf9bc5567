/*
 * Implements the RC4 stream cipher. initState builds the 256-byte permutation from the key, and
 * crypt advances the i and j indices to produce keystream bytes that are XORed into the output.
 * encrypt resets the state first, so every call starts a fresh keystream from the same key, and
 * applying encrypt to its own output restores the input.
 */
package com.baidu.device.utils;

/**
 * RC4加密工具类，支持加密或者解密数据
 */
public class Rc4 {

    private byte[] sBox = null; // RC4 state
    private int i = 0;          // first state index
    private int j = 0;          // second state index

    private byte[] key = null;  // key


    /**
     * 全参构造函数
     *
     * @param key 密钥
     */
    public Rc4(String key) {
        // Uses the platform default charset, and an empty key later fails in initState when key[0]
        // is read.
        this.key = key.getBytes();
    }

    private void crypt(byte plain[], int plain_offset, int plain_length, byte cipher[],
                       int cipher_offset) {
        byte k;

        if (plain_offset + plain_length > plain.length) {
            throw new RuntimeException("input buffer too short");
        }

        if (cipher_offset + plain_length > cipher.length) {
            throw new RuntimeException("output buffer too short");
        }

        for (int n = 0; n < plain_length; n++) {
            i = ((i + 1) & 0xff);
            // sBox holds signed bytes, but adding and masking with 0xff still gives the right
            // index mod 256.
            j = ((j + sBox[i]) & 0xff);

            // swap states
            k = sBox[i];
            sBox[i] = sBox[j];
            sBox[j] = k;

            // The byte sum wraps and is masked to 0..255 to pick the keystream byte.
            k = (byte) (sBox[i] + sBox[j]);
            k = sBox[k & 0xff];
            cipher[n + cipher_offset] = (byte) (k ^ plain[n + plain_offset]);
        }
    }

    private void initState(byte[] key) {
        int i = 0, j = 0;
        int keyIndex = 0;
        byte k = 0;

        this.i = 0;
        this.j = 0;

        // create and initialize the state
        if (this.sBox == null) {
            this.sBox = new byte[256];
        }
        for (i = 0; i < 256; i++) {
            this.sBox[i] = (byte) i;
        }

        // initialise the state using the key
        for (i = j = 0; i < 256; i++) {
            j = (key[keyIndex] & 0xff) + this.sBox[i] + j & 0xff;
            k = this.sBox[i];
            this.sBox[i] = this.sBox[j];
            this.sBox[j] = k;
            // The key repeats cyclically: a 5-byte key is used at positions 0 to 4, then from 0
            // again.
            keyIndex = (keyIndex + 1) % key.length;
        }
    }

    private void resetState() {
        initState(key);
    }


    /**
     * 加密数据
     *
     * @param plain 明文
     * @return 密文
     */
    public byte[] encrypt(byte[] plain) {
        resetState();
        byte[] cipher = new byte[plain.length];
        crypt(plain, 0, plain.length, cipher, 0);
        return cipher;
    }


}
