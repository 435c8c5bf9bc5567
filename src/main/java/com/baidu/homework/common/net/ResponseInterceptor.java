/*
 * A single hook that receives the request and its raw body and returns the body that takes its
 * place.
 */
package com.baidu.homework.common.net;

import com.baidu.homework.common.net.json.ApiRequest;

/**
 * Sees each response body before it is decoded, and may give another one back
 * (FileDownloader.setResponseInterceptor).
 */
public interface ResponseInterceptor {
    String interceptResponse(ApiRequest<?> request, String body);
}
