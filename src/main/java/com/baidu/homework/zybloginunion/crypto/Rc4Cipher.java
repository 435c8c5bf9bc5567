/*
 * Implements the RC4 stream cipher with a key made from the bytes of a string. Both encrypt and
 * decrypt rebuild the 256-byte permutation from the key before running crypt. Every call therefore
 * starts the keystream from the beginning, and the two methods perform the same XOR. The fields
 * state, iIndex and jIndex are shared mutable state that is reset on each call.
 */
package com.baidu.homework.zybloginunion.crypto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Rc4Cipher {

	public static ChangeQuickRedirect changeQuickRedirect;
	
	/**
	 * Permutation of 0..255 stored as signed bytes; every index taken from it is masked with 0xff
	 * so negative values wrap to 128..255.
	 */
	private byte[] state = null;
	private int iIndex = 0;
	private int jIndex = 0;
	private byte key[] = null;

	public Rc4Cipher(String keyStr) {
		// Uses the platform default charset; the key must have at least one byte because initKey
		// reads key[0] first.
		key = keyStr.getBytes();
	}

	private void crypt(byte[] input, int offset, int len, byte[] output,
			int outOffset) {
		if (PatchProxy.proxy(new Object[] { input, new Integer(offset), new Integer(len), output, new Integer(outOffset) }, this, changeQuickRedirect, false, 8732, new Class[] { byte[].class, Integer.TYPE, Integer.TYPE, byte[].class, Integer.TYPE }, Void.TYPE).isSupported) {
			return;
		}
		if (offset + len > input.length) {
			throw new RuntimeException("input buffer too short");
		}
		if (outOffset + len > output.length) {
			throw new RuntimeException("output buffer too short");
		}

		for (int i = 0; i < len; i++) {
			// Pre-increment, then mask: when iIndex is 255 it becomes 256, and the mask brings it
			// to 0.
			iIndex = ((++iIndex) & 0xff);
			jIndex = ((state[iIndex] + jIndex) & 0xff);

			byte t = state[iIndex];
			state[iIndex] = state[jIndex];
			state[jIndex] = t;
			// The keystream byte is picked by the sum of the two swapped entries mod 256, for
			// example 200 + 100 = 300, masked to 44.
			byte b = (byte) (input[i + offset] ^ state[(state[iIndex] + state[jIndex]) & 0xff]);

			output[i + outOffset] = b;
		}
	}

	private void initKey(byte[] key) {
		iIndex = 0;
		jIndex = 0;
		// Allocated once and reused on later calls.
		if (state == null) {
			state = new byte[256];
		}
		for (int i = 0; i < 256; i++) {
			state[i] = (byte) i;
		}
		// keyIndex walks the key cyclically, u is the swap index of the key schedule
		int keyIndex = 0, u = 0, swap = 0;
		for (int i = 0; i < 256; i++) {
			u = ((key[keyIndex] & 0xff) + state[i] + u) & 0xff;
			swap = state[i];
			state[i] = state[u];
			state[u] = (byte) swap;
			// Cycles through the key: with a 3-byte key, keyIndex runs 0, 1, 2, 0, and so on.
			keyIndex = (keyIndex + 1) % key.length;
		}
	}

	private void initState() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8733, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		initKey(key);
	}

	public byte[] encrypt(byte[] data) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 8734, new Class[]{byte[].class}, byte[].class);
		if (result.isSupported) {
			return (byte[]) result.result;
		}
		initState();
		byte[] output = new byte[data.length];
		crypt(data, 0, data.length, output, 0);
		return output;
	}

	public byte[] decrypt(byte[] data) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 8735, new Class[]{byte[].class}, byte[].class);
		if (result.isSupported) {
			return (byte[]) result.result;
		}
		initState();
		byte[] output = new byte[data.length];
		crypt(data, 0, data.length, output, 0);
		return output;
	}

}
