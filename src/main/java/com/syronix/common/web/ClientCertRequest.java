/*
 * Describes a server's demand for a client certificate, whichever engine raised it, and takes the
 * answer: proceed with a private key and certificate chain, ignore, or cancel.
 */
package com.syronix.common.web;

import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * A server's request for a client certificate.
 */
public abstract class ClientCertRequest {
    public abstract String[] getKeyTypes();

    public abstract Principal[] getPrincipals();

    public abstract String getHost();

    public abstract int getPort();

    public abstract void proceed(PrivateKey privateKey, X509Certificate[] chain);

    public abstract void ignore();

    public abstract void cancel();
}
