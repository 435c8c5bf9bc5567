/*
 * Keeps a three-int rolling state that update advances one byte at a time and nextByte turns into
 * an output byte. The static table holds the reflected CRC-32 value of each byte value, and update
 * uses it to advance the first and third words. The second word mixes in the low byte of the
 * first.
 */
package com.cocos.runtime;

public class CipherKeys {
    public final int[] state = new int[3];

    public static final int[] crcTable = new int[256];

    static {
        // Each entry is its index run through eight shift-and-xor steps, so crcTable[0] stays 0.
        for (int n = 0; n < 256; n++) {
            int c = n;
            int k = 8;
            while (--k >= 0) {
                boolean isOdd = (c & 1) == 1;
                c = c >>> 1;

                if (isOdd) {
                    c ^= 0xEDB88320;
                }
            }
            crcTable[n] = c;
        }
    }

    public void update(byte data) {
        // update state[0]
        // fast crc32 code
        state[0] = crcTable[(state[0] ^ data) & 0xFF] ^ (state[0] >>> 8);

        // update state[1]
        // fast rand code
        state[1] = state[1] + (state[0] & 0xFF);
        state[1] = state[1] * 0x8088405 + 1;

        // update state[2]
        // fast crc32 code
        state[2] = crcTable[(state[2] ^ (byte) (state[1] >> 24)) & 0xFF] ^ (state[2] >>> 8);
    }

    public byte nextByte() {
        int k = state[2] | 2;
        // Multiplication binds tighter than the shift, so only bits 8 to 15 of k * (k ^ 1) survive
        // the shift and the byte cast.
        return (byte) (k * (k ^ 1) >>> 8);
    }
}
