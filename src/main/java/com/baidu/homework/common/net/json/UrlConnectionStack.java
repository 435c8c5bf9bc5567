/*
 * performRequest loops around execute. Each pass opens a connection (or hands off to the
 * configured stack), sends headers and body, and reads the whole answer into memory. It then maps
 * the status to a result or a Volley error. Only a socket timeout loops again, after the retry
 * policy agrees; every other failure ends the request.
 */
package com.baidu.homework.common.net.json;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.Header;
import com.android.volley.Network;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.UrlRewriter;
import com.baidu.homework.base.HttpConfigProxy;
import com.baidu.homework.http.HttpStack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Volley's network for the app: each URL goes through the rewriter, then out over the app's own
 * HTTP stack (HttpConfigProxy.getNetworkStack) or, without one, HttpURLConnection with the
 * config's proxy and SSL factory. Timeouts are retried as the request's retry policy allows; an
 * HTTP error status becomes Volley's error for it.
 */
public class UrlConnectionStack implements Network {
    private final UrlRewriter rewriter;

    public UrlConnectionStack(UrlRewriter rewriter) {
        this.rewriter = rewriter;
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        while (true) {
            // Reset on each pass, so the recorded network time covers only the last attempt.
            long start = System.currentTimeMillis();
            try {
                HttpResponse response = execute(request);
                // The body is read before the status check, so the error thrown for a 4xx or 5xx
                // still carries the server's error body.
                byte[] data = readAll(response.getContent());
                NetworkResponse networkResponse = new NetworkResponse(response.getStatusCode(), data, false,
                        System.currentTimeMillis() - start, response.getHeaders());
                int status = response.getStatusCode();
                // 401 and 403 become AuthFailureError, other 4xx codes become ClientError, and 5xx
                // codes become ServerError; anything under 400, 3xx included, is returned as
                // success.
                if (status == HttpURLConnection.HTTP_UNAUTHORIZED || status == HttpURLConnection.HTTP_FORBIDDEN) {
                    throw new AuthFailureError(networkResponse);
                } else if (status >= 400 && status < 500) {
                    throw new ClientError(networkResponse);
                } else if (status >= 500) {
                    throw new ServerError(networkResponse);
                }
                return networkResponse;
            } catch (SocketTimeoutException e) {
                // The retry policy throws the TimeoutError when it allows no more attempts, which
                // ends the loop; otherwise the loop runs execute again.
                request.getRetryPolicy().retry(new TimeoutError());
            } catch (ConnectException | UnknownHostException e) {
                throw new NoConnectionError(e);
            } catch (IOException e) {
                // Other I/O failures, including a URL blocked by the rewriter, become
                // NetworkError. An AuthFailureError from the request's headers or body is not
                // caught and ends the call directly.
                throw new NetworkError(e);
            }
        }
    }

    private HttpResponse execute(Request<?> request) throws IOException, AuthFailureError {
        String url = rewriter == null ? request.getUrl() : rewriter.rewriteUrl(request.getUrl());
        if (url == null) {
            throw new IOException("URL blocked by rewriter: " + request.getUrl());
        }
        HttpStack stack = HttpConfigProxy.getNetworkStack();
        if (stack != null) {
            // The configured stack takes over the whole exchange and gets the rewritten URL with
            // an empty map of extra headers.
            return stack.executeRequest(request, url, new HashMap<String, String>());
        }
        java.net.Proxy proxy = HttpConfigProxy.getProxy();
        HttpURLConnection connection = (HttpURLConnection) (proxy == null ? new URL(url).openConnection()
                : new URL(url).openConnection(proxy));
        SSLSocketFactory sslFactory = HttpConfigProxy.getSslSocketFactory();
        // The config's SSL factory applies only to HTTPS connections; a null factory leaves the
        // platform default.
        if (connection instanceof HttpsURLConnection && sslFactory != null) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(sslFactory);
        }
        // getTimeoutMs is read on every pass, so a retry policy that grows its timeout makes the
        // next attempt wait longer.
        connection.setConnectTimeout(request.getTimeoutMs());
        connection.setReadTimeout(request.getTimeoutMs());
        connection.setUseCaches(false);
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        // Fetched before the method switch; for GET, and for any method not listed, it is
        // discarded so no body is sent.
        byte[] body = request.getBody();
        switch (request.getMethod()) {
            case Request.Method.POST:
                connection.setRequestMethod("POST");
                break;
            case Request.Method.PUT:
                connection.setRequestMethod("PUT");
                break;
            case Request.Method.DELETE:
                connection.setRequestMethod("DELETE");
                break;
            default:
                connection.setRequestMethod("GET");
                body = null;
        }
        if (body != null) {
            connection.setDoOutput(true);
            // Content-Type is set only when a body goes out; this is what carries ApiRequest's
            // multipart boundary to the server.
            connection.setRequestProperty("Content-Type", request.getBodyContentType());
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        int status = connection.getResponseCode();
        List<Header> headers = new ArrayList<>();
        for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
            // HttpURLConnection reports the status line under a null key, so that entry is
            // skipped.
            if (field.getKey() != null) {
                for (String value : field.getValue()) {
                    headers.add(new Header(field.getKey(), value));
                }
            }
        }
        // For status 400 and above, the body comes from the error stream, which may be null;
        // readAll then returns an empty array.
        InputStream content = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        return new HttpResponse(status, headers, connection.getContentLength(), content);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in == null) {
            return out.toByteArray();
        }
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            // The stream is always closed, even when a read fails.
            in.close();
        }
        return out.toByteArray();
    }
}
