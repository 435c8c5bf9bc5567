/*
 * A mutable holder for a response that the app returns from shouldInterceptRequest or receives in
 * onReceivedHttpError; the getters and setters share the fields directly and check nothing.
 */
package com.syronix.common.web;

import java.io.InputStream;
import java.util.Map;

/**
 * A response the app gives the page in place of the network's.
 */
public class WebResourceResponse {

    private String mimeType;
    private String encoding;
    /**
     * Status and reason default to 200 and OK, so the no-argument and three-argument constructors
     * describe a success; only the six-argument constructor or setStatusCodeAndReasonPhrase
     * changes them.
     */
    private int statusCode = 200;
    private String reasonPhrase = "OK";
    /**
     * Null unless set; the system adapter copies headers onto its response only when this is
     * non-null.
     */
    private Map<String, String> responseHeaders;
    /**
     * Body stream, held as given; this class never reads or closes it.
     */
    private InputStream data;

    public WebResourceResponse() {
    }

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
    }

    public WebResourceResponse(String mimeType, String encoding, int statusCode, String reasonPhrase,
                               Map<String, String> responseHeaders, InputStream data) {
        // Chains to the three-argument constructor, then overwrites the defaulted status and
        // reason.
        this(mimeType, encoding, data);
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
        this.responseHeaders = responseHeaders;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setStatusCodeAndReasonPhrase(int statusCode, String reasonPhrase) {
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    public void setResponseHeaders(Map<String, String> responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    public void setData(InputStream data) {
        this.data = data;
    }

    public InputStream getData() {
        return data;
    }
}
