/*
 * For the system engine, each call forwards to the platform SslError, so addError changes that
 * object.
 */
package com.syronix.common.web;

import android.net.http.SslCertificate;

/**
 * A certificate problem of the page being loaded.
 */
public interface SslError {
    SslCertificate getCertificate();

    boolean addError(int error);

    boolean hasError(int error);

    String getUrl();

    int getPrimaryError();
}
