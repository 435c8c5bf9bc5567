package com.baidu.homework.common.net.img.volley;

import com.android.volley.Request;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.InputStream;
import java.util.Map;

/**
 * Interface for allowing users to override how {@link Request} objects are generated and
 * configured.
 */
public interface ImageRequestFactory {
  /**
   * Builds the Volley request for one image url; the callback receives the response as an
   * InputStream.
   */
  Request<byte[]> createRequest(String url, DataFetcher.DataCallback<? super InputStream> cb,
                                Request.Priority priority, Map<String, String> requestHeaders);
}
