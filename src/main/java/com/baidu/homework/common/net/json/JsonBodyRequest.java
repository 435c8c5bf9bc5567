/*
 * Sends an InputBase's JSON body as a UTF-8 request and decodes replies before the ApiRequest
 * parser sees them. Every overridden method first asks PatchProxy, and a supported result replaces
 * the method body. handleResponse marks the reply as parsed, so finishRequest in mode 1 fetches
 * the response itself only when none was handled, then clears responseBody either way.
 */
package com.baidu.homework.common.net.json;

import com.android.volley.Response;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.ResponseDecoder;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class JsonBodyRequest<T> extends ApiRequest<T> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Formats to "application/json; charset=utf-8", matching the encoding getBody uses.
     */
    private static final String CONTENT_TYPE = String.format("application/json; charset=%s", new Object[]{"utf-8"});

    public JsonBodyRequest(InputBase requestBase, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(requestBase, null, null, null, listener, errorListener);
    }

    @Override
    public void finishRequest() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2215, new Class[0], Void.TYPE).isSupported) {
            // In mode 1 the response is fetched directly if nothing has been parsed yet
            if (!this.responseParsed && getRequestMode() == 1 && this.requestBase != null) {
                // Downloads using the string form of requestBase and routes the result through
                // handleResponse, so it is decoded like a normal reply.
                handleResponse(FileDownloader.downloadString(this.requestBase.toString(), (ArrayList) null));
            }
            this.responseBody = "";
        }
    }

    @Override
    public void handleResponse(String json) throws IllegalStateException {
        if (!PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 2216, new Class[]{String.class}, Void.TYPE).isSupported) {
            // Decoding comes before parseResponse, so the parent only parses decoded text; the
            // flag set next stops a later finishRequest from fetching again.
            json = ResponseDecoder.decode(json);
            this.responseParsed = true;
            super.parseResponse(json);
        }
    }

    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE;
    }

    @Override
    public byte[] getBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2217, new Class[0], byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        byte[] bytes = null;
        try {
            // If the encoding is rejected, the stack trace is printed and null is returned as the
            // body.
            bytes = this.requestBase.getJsonBody().getBytes(getParamsEncoding());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    @Override
    public String getParamsEncoding() {
        return "utf-8";
    }
}
