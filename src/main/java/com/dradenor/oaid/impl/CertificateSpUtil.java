/*
 * Stores an OAID certificate in private preferences and reads it back. When no certificate is
 * stored, it falls back to the one from the IOaidCertificate service.
 */
package com.dradenor.oaid.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dradenor.oaid.IOaidCertificate;
import com.dradenor.privacy.ContextHolder;
import com.dradenor.router.ServiceFactory;

/**
 * OAID 证书的存取: setMsaCert 保存的证书优先, 否则用应用提供的证书
 */
public class CertificateSpUtil {
    private static final String SP_NAME = "oaid_cert";
    private static final String KEY_CERT = "cert";

    public static void saveCertToSp(String cert) {
        Context context = ContextHolder.getContext();
        if (context != null) {
            // Saving is skipped without notice when no Context has been installed yet.
            prefs(context).edit().putString(KEY_CERT, cert).apply();
        }
    }

    public static String readOaidCert(Context context) {
        String cert = context == null ? null : prefs(context).getString(KEY_CERT, null);
        // An empty stored string counts as absent, so the service is consulted.
        if (!TextUtils.isEmpty(cert)) {
            return cert;
        }
        IOaidCertificate certificate = ServiceFactory.getService(IOaidCertificate.class);
        // With no service registered, the result is empty rather than null.
        return certificate == null ? "" : certificate.getCertficate();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
