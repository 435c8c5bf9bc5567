/*
 * Computes the MD5 digest of a string and returns it as lowercase hex, unless the patch proxy
 * reports the call as supported and returns its own result first.
 */
package com.dradenor.adid;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
	public static ChangeQuickRedirect changeQuickRedirect;

	public static String md5(String string) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{string}, null, changeQuickRedirect, true, 15451, new Class[]{String.class}, String.class);
		if (proxyResult.isSupported)
			return (String) proxyResult.result;
		else {
			MessageDigest md5;
			try {
				md5 = MessageDigest.getInstance("MD5");
				// getBytes uses the platform default charset, so the same text can hash
				// differently where defaults differ; a null argument throws NullPointerException
				// here.
				byte[] bytes = md5.digest(string.getBytes());
				StringBuilder result = new StringBuilder();
				for (byte b : bytes) {
					// Masking with 0xff turns the signed byte into 0..255; a one-digit result such
					// as byte 10 giving "a" is padded to "0a", so the output is 32 characters.
					String temp = Integer.toHexString(b & 0xff);
					if (temp.length() == 1) {
						temp = "0" + temp;
					}
					result.append(temp);
				}
				return result.toString();

			} catch (NoSuchAlgorithmException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
