/*
 * Encrypts and decrypts byte arrays with RC4. The constructor stores the key bytes, and every
 * process call re-runs the key schedule through resetState and initKeyState before transform XORs
 * the data with a fresh keystream. Because the keystream restarts on each call, the same key turns
 * plaintext into ciphertext and back, so process(process(x)) returns x. The permutation and both
 * stream indices are instance fields changed in place, so one instance must not run process on two
 * threads at once.
 */
package com.baidu.homework.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;


public class Rc4Cipher {
    public static ChangeQuickRedirect changeQuickRedirect;
    private byte[] sBox = null;
    private int iIndex = 0;
    private int jIndex = 0;
    private byte[] key = null;
    
    public Rc4Cipher(String k) {
        // Uses the platform default charset. The key must yield at least one byte, because the key
        // schedule reads key[0] and cycles with % key.length.
        this.key = k.getBytes();
    }
    
    private void transform(byte[] uncryped, int inOff, int len, byte[] cryped, int outOff) {
        if(PatchProxy.proxy(new Object[]{uncryped,new Integer(inOff),new Integer(len), cryped,new Integer(outOff)}, this, changeQuickRedirect, false, 4792, new Class[]{byte[].class,int.class,int.class,byte[].class,int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (inOff + len > uncryped.length) {
            throw new RuntimeException("input buffer too short");
        }

        if (outOff + len > cryped.length) {
            throw new RuntimeException("output buffer too short");
        }

        for (int i = 0; i < len; ++i) {
            iIndex = (iIndex + 1) & 0xff;
            // Adding a signed byte and masking with 0xff gives the same index as unsigned
            // arithmetic. For example, a stored -3 (unsigned 253) plus j=5 gives 2 either way.
            jIndex = (sBox[iIndex] + jIndex) & 0xff;

            byte tmp = sBox[iIndex];
            sBox[iIndex] = sBox[jIndex];
            sBox[jIndex] = tmp;
            // keystream byte XOR input byte
            cryped[outOff + i] = (byte) (sBox[(sBox[iIndex] + sBox[jIndex]) & 0xff] ^ uncryped[inOff + i]);
        }
    }

    private void initKeyState(byte[] key) {
        iIndex = 0;
        jIndex = 0;
        int tmp = 0;
        if (sBox == null) {
            sBox = new byte[256];
        }

        for (int i = 0; i < 256; ++i) {
            sBox[i] = (byte) (i);
        }

        // key scheduling uses its own index so the stream state starts at zero
        for (int i = 0, keyIndex = 0, j = 0; i < 256; ++i) {
            j = (((key[keyIndex] & 0xff) + sBox[i] + j) & 0xff);
            tmp = sBox[i];
            sBox[i] = sBox[j];
            sBox[j] = (byte) tmp;
            keyIndex = (keyIndex + 1) % key.length;
        }
    }

    private void resetState() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4793, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initKeyState(this.key);
    }

    public byte[] process(byte[] data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4794, new Class[]{byte[].class}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        resetState();
        byte[] b = new byte[data.length];
        transform(data, 0, data.length, b, 0);
        return b;
    }
}
