/*
 * Turns a Base64 public key, given as a string or as PEM-style stream text, into a PublicKey and
 * uses it to decrypt RSA data. loadPublicKeyFromStream strips the marker lines through
 * readKeyContent and hands the joined text to loadPublicKey, whose key then feeds decryptRsa. Key
 * loading reports known failures as plain Exceptions carrying localized resource strings, while
 * decryption reports every failure as a null return.
 */
package com.baidu.homework.common.utils;

import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib.R;
import com.dradenor.utils.ResourceUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class RsaKeyUtils {
    /**
     * Shared by Cipher.getInstance and KeyFactory.getInstance. The bare name leaves mode and
     * padding to the security provider's default.
     */
    private static String algorithm = "RSA";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static byte[] decryptRsa(byte[] encondedContent, PublicKey publicKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{encondedContent,publicKey}, null, changeQuickRedirect, true, 4797, new Class[]{byte[].class,PublicKey.class}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        try {
            Cipher cipher = Cipher.getInstance(algorithm);
            // Decrypting with a public key recovers data that the matching private key encrypted.
            // Any failure, such as a wrong key or bad padding, yields null rather than an
            // exception.
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            return cipher.doFinal(encondedContent);
        } catch (Exception e) {
            return null;
        }
    }

    public static PublicKey loadPublicKey(String publicKey) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{publicKey}, null, changeQuickRedirect, true, 4798, new Class[]{String.class}, PublicKey.class);
        if (proxyResult.isSupported) {
            return (PublicKey) proxyResult.result;
        }
        try {
            byte[] buffer = Base64.decode(publicKey, Base64.NO_WRAP);
            KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
            // The decoded bytes must be a DER X.509 SubjectPublicKeyInfo structure. Runtime
            // exceptions other than NullPointerException, such as an IllegalArgumentException from
            // malformed Base64, are not caught and pass through unchanged.
            KeySpec keySpec = new X509EncodedKeySpec(buffer);
            return keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception(ResourceUtils.getString(R.string.common_none_arithmetic));
        } catch (InvalidKeySpecException e) {
            throw new Exception(ResourceUtils.getString(R.string.common_pub_key_illegal));
        } catch (NullPointerException e) {
            throw new Exception(ResourceUtils.getString(R.string.common_pub_key_data_empty));
        }
    }

    public static PublicKey loadPublicKeyFromStream(InputStream publicKeyStream) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{publicKeyStream}, null, changeQuickRedirect, true, 4800, new Class[]{InputStream.class}, PublicKey.class);
        if (proxyResult.isSupported) {
            return (PublicKey) proxyResult.result;
        }
        try {
            // loadPublicKey already rewraps its own NullPointerException, so these catches only
            // see failures from reading the stream, such as a null stream.
            return loadPublicKey(readKeyContent(publicKeyStream));
        } catch (IOException e) {
            throw new Exception(ResourceUtils.getString(R.string.common_pub_key_stream_error));
        } catch (NullPointerException e) {
            throw new Exception(ResourceUtils.getString(R.string.common_pub_key_stream_empty));
        }
    }

    private static String readKeyContent(InputStream inputStream) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inputStream}, null, changeQuickRedirect, true, 4802, new Class[]{InputStream.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The reader is never closed, so the caller keeps ownership of the stream and must close
        // it. Decoding uses the platform default charset.
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        String readLine = null;
        StringBuilder sb = new StringBuilder();
        // skips PEM header and footer lines
        while ((readLine = br.readLine()) != null) {
            if (readLine.isEmpty() || readLine.charAt(0) == '-') {
                continue;
            } else {
                // Each kept line is followed by '\r'. For example, a header line, "abc", "def" and
                // a footer line become "abc\rdef\r".
                sb.append(readLine);
                sb.append('\r');
            }
        }

        return sb.toString();
    }
}
