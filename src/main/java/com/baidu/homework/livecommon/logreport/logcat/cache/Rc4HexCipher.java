/*
 * Encrypts text with the RC4 stream cipher and hex-encodes the result, and reverses that.
 * encryptToHex takes the UTF-8 bytes through rc4Crypt, widens each byte into a char and
 * hex-encodes the low 8 bits. decrypt parses the hex back into bytes, runs the same rc4Crypt (XOR
 * with the keystream is its own inverse) and builds a String with the platform default charset.
 * Every method first asks PatchProxy whether a patch takes over the call and, if so, returns the
 * patch's result.
 */
package com.baidu.homework.livecommon.logreport.logcat.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Rc4HexCipher {
    /**
     * Passed to every PatchProxy.proxy call in this class; the integer id in each call tells which
     * method is being proxied.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null if either argument is null. Hex pairs become bytes, the RC4 XOR restores the
     * plaintext bytes, and new String decodes them with the default charset.
     */
    public static String decrypt(String srcHex,String encryKey){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{srcHex,encryKey}, (Object)null,
                changeQuickRedirect,true,7277,new Class[]{String.class,String.class},String.class);
        if(result.isSupported){
            return (String)result.result;
        }
        if(srcHex != null && encryKey != null){
            return new String(rc4Crypt(hexToBytes(srcHex),encryKey));
        } else {
            return null;
        }
    }

    /**
     * Output has the same length as the UTF-8 bytes of srcText, or is null when either argument is
     * null.
     */
    public static byte[] encryptToBytes(String srcText,String encryKey) throws Exception{
        PatchProxyResult result = PatchProxy.proxy(new Object[]{srcText,encryKey}, (Object)null,
                changeQuickRedirect,true,7278,new Class[]{String.class,String.class},byte[].class);
        if(result.isSupported){
            return (byte[])result.result;
        }
        if(srcText != null && encryKey != null){
            return rc4Crypt(srcText.getBytes("UTF-8"),encryKey);
        } else {
            return null;
        }
    }

    public static String encryptToHex(String srcText, String encryKey) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{srcText, encryKey}, (Object)null, changeQuickRedirect, true, 7279, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            // The byte-to-char-to-hex path yields two lowercase hex digits per cipher byte, so 3
            // UTF-8 bytes give a 6-character string.
            return srcText != null && encryKey != null ? stringToHex(bytesToString(encryptToBytes(srcText, encryKey))) : null;
        }
    }

    private static String bytesToString(byte[] bytes) { PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes}, (Object)null, changeQuickRedirect, true, 7280, new Class[]{byte[].class}, String.class);
    if (result.isSupported) {
        return (String)result.result;
    } else {
        StringBuffer buffer = new StringBuffer(bytes.length);

        for(int i = 0; i < bytes.length; ++i) {
            // A negative byte sign-extends, so (byte)0xA3 becomes char 0xFFA3; stringToHex masks
            // with 255, which recovers 0xA3.
            buffer.append((char)bytes[i]);
        }

        return buffer.toString();
    }
    }

    // RC4 key scheduling; returns null for an empty key
    private static byte[] createSBox(String key) { PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, (Object)null, changeQuickRedirect, true, 7281, new Class[]{String.class}, byte[].class);
    if (result.isSupported) {
        return (byte[])result.result;
    } else {
        // getBytes uses the platform default charset, so a non-ASCII key yields bytes that depend
        // on that encoding.
        byte[] keys = key.getBytes();
        byte[] sbox = new byte[256];

        for(int j = 0; j < 256; ++j) {
            sbox[j] = (byte)j;
        }

        if (keys != null && keys.length != 0) {
            int i = 0;

            // RC4 key schedule: j = (j + key[i mod keyLength] + S[i]) mod 256, then S[i] and S[j]
            // swap. With key "ab", step 0 gives j = 0 + 97 + 0 = 97, so S[0] and S[97] swap.
            for(int j = 0; i < 256; ++i) {
                j = j + (keys[i % keys.length] & 255) + (sbox[i] & 255) & 255;
                byte temp = sbox[i];
                sbox[i] = sbox[j];
                sbox[j] = temp;
            }

            return sbox;
        } else {
            return null;
        }
    }
    }

    private static String stringToHex(String str) { PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, (Object)null, changeQuickRedirect, true, 7282, new Class[]{String.class}, String.class);
    if (result.isSupported) {
        return (String)result.result;
    } else {
        String hexStr = "";

        for(int i = 0; i < str.length(); ++i) {
            // Masking to 8 bits and left-padding with 0 gives exactly two digits per char, e.g.
            // 0x0A becomes "0a".
            String hex = Integer.toHexString(str.charAt(i) & 255);
            if (hex.length() == 1) {
                hex = "0" + hex;
            }

            hexStr = hexStr + hex;
        }

        return hexStr;
    }
    }

    private static byte[] hexToBytes(String str) { PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, (Object)null, changeQuickRedirect, true, 7283, new Class[]{String.class}, byte[].class);
    if (result.isSupported) {
        return (byte[])result.result;
    } else {
        // Integer division means the last character of an odd-length string is ignored; indexing
        // getBytes by position relies on each hex digit being a single byte.
        int size = str.length() / 2;
        byte[] bytes = new byte[size];
        byte[] chars = str.getBytes();

        for(int i = 0; i < size; ++i) {
            bytes[i] = hexPairToByte(chars[2 * i], chars[2 * i + 1]);
        }

        return bytes;
    }
    }

    private static byte hexPairToByte(byte x, byte y) { PatchProxyResult result = PatchProxy.proxy(new Object[]{x, y}, (Object)null, changeQuickRedirect, true, 7284, new Class[]{Byte.TYPE, Byte.TYPE}, Byte.TYPE);
    if (result.isSupported) {
        return (Byte)result.result;
    } else {
        // Byte.decode turns one hex digit into 0..15; shifting the high digit left by 4 and XORing
        // the low one joins them, so 'a','3' give 160 ^ 3 = 163, returned as (byte)-93. A non-hex
        // character makes decode throw NumberFormatException.
        char high = (char)((char)Byte.decode("0x" + new String(new byte[]{x})).byteValue() << 4);
        char low = (char)Byte.decode("0x" + new String(new byte[]{y})).byteValue();
        return (byte)(high ^ low);
    }
    }

    // RC4 keystream generation, XORed with the input
    private static byte[] rc4Crypt(byte[] src, String key) { PatchProxyResult result = PatchProxy.proxy(new Object[]{src, key}, (Object)null, changeQuickRedirect, true, 7285, new Class[]{byte[].class, String.class}, byte[].class);
    if (result.isSupported) {
        return (byte[])result.result;
    } else {
        // The S-box is rebuilt from the key on every call, so each encryption and decryption
        // starts the keystream from the same state.
        byte[] sbox = createSBox(key);
        byte[] outBytes = new byte[src.length];
        int i = 0;
        int x = 0;

        int k;
        for(k = 0; k < src.length; ++k) {
            // RC4 output step: i advances, x accumulates S[i], the two entries swap, and S[(S[i] +
            // S[x]) mod 256] is the keystream byte XORed into the source byte; all index
            // arithmetic is masked to 0..255.
            i = i + 1 & 255;
            x = x + (sbox[i] & 255) & 255;
            byte temp = sbox[i];
            sbox[i] = sbox[x];
            sbox[x] = temp;
            int key_byte = sbox[i] & 255;
            key_byte += sbox[x] & 255;
            key_byte &= 255;
            byte src_byte = src[k];
            outBytes[k] = (byte)(sbox[key_byte] ^ src_byte);
        }

        return outBytes;
    }
    }
}
