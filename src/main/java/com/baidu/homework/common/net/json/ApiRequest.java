/*
 * The constructor gathers every parameter into one ordered map up front: the input's own values,
 * then the common parameters, then the pairs and cookies HttpConfigProxy adds. That map is read
 * three ways: as extra query pairs in getUrl for GET, as Volley's form body, or as multipart parts
 * in getBody when a file is set. On the network thread, parseNetworkResponse runs the interceptor,
 * ResponseDecoder and parseResponse, which leaves its outcome in the result field. deliverResponse
 * and deliverError log timing through HttpConfigProxy before the listeners run.
 */
package com.baidu.homework.common.net.json;

import android.os.SystemClock;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.baidu.homework.base.HttpConfigProxy;
import com.baidu.homework.common.net.CommonErrorCode;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetCommonParams;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.RawResult;
import com.baidu.homework.common.net.ResponseDecoder;
import com.baidu.homework.common.net.ResponseInterceptor;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.net.response.json.GsonProvider;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One API call over Volley: the InputBase's URL, its parameters (in the query for GET, as a form
 * for POST, as multipart with a file for an upload), the app's common parameters, headers and
 * cookies from HttpConfigProxy. The answer {"errNo", "errstr", "data"} becomes the input's model
 * class, or a NetError with the server's code; a String input gets the whole answer as it came.
 */
public class ApiRequest<T> extends Request<T> {
    /**
     * getBodyContentType and every part separator in getBody use this same string, which is how
     * the server splits the multipart body.
     */
    private static final String BOUNDARY = "----ApiRequestBoundary7d4a6d158c9";

    protected final InputBase requestBase;
    protected boolean responseParsed;
    /**
     * Holds the body after the response interceptor but before ResponseDecoder.decode; it stays
     * empty until a response arrives.
     */
    protected String responseBody = "";
    protected int requestMode;

    private final String fileKey;
    private final File file;
    private final String fileType;
    private final Response.Listener<T> listener;
    private final String fullUrl;
    /**
     * Insertion-ordered, so query pairs and multipart parts come out as the input's params, then
     * common params, then HttpConfigProxy's extras.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    /**
     * Filled by HttpConfigProxy.buildParams in the constructor and sent as one Cookie header.
     */
    private final ArrayList<String> cookies = new ArrayList<>();
    /**
     * Taken at construction, so the times logged on delivery include the wait in Volley's queue.
     */
    private final long startTime = SystemClock.elapsedRealtime();
    /**
     * Written only by parseResponse. parseNetworkResponse resets it first, so a null after parsing
     * means no branch produced an answer.
     */
    private Response<T> result;
    private NetworkResponse networkResponse;

    public ApiRequest(InputBase requestBase, String fileKey, File file, String fileType,
                      Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // An upload always goes as POST, since the multipart body needs one; otherwise the input's
        // own __method is used.
        this(requestBase, file != null ? Method.POST : requestBase.__method, fileKey, file, fileType,
                listener, errorListener);
    }

    protected ApiRequest(InputBase requestBase, int method, String fileKey, File file, String fileType,
                         Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // For anything but GET, the URL loses its query string, because those params travel in the
        // body instead.
        super(method, urlOf(requestBase, method), errorListener);
        this.requestBase = requestBase;
        this.fileKey = fileKey;
        this.file = file;
        this.fileType = fileType;
        this.listener = listener;
        this.fullUrl = requestBase.toString();
        setShouldCache(requestBase.__needCache);
        Map<String, Object> inputParams = requestBase.getParams();
        if (inputParams != null) {
            for (Map.Entry<String, Object> entry : inputParams.entrySet()) {
                // Null values become empty strings and others go through String.valueOf; for
                // example, a long 5 becomes "5".
                params.put(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        for (Map.Entry<String, String> entry : NetCommonParams.getParams().entrySet()) {
            // Common parameters only fill keys the input left unset, so the input's own value wins
            // on a clash.
            if (!params.containsKey(entry.getKey())) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        StringBuilder extra = new StringBuilder();
        HttpConfigProxy.buildParams(requestBase, cookies, extra);
        // The extras come back as one query-like string; for example, "a=1&b=x%20y" gives a="1"
        // and b="x y". Each pair splits at its first '=', pairs with no key before '=' are
        // dropped, and these values overwrite earlier ones. Values are decoded here because getUrl
        // and Volley's form body encode them again.
        for (String pair : extra.toString().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String urlOf(InputBase input, int method) {
        String url = input.toString();
        if (method != Method.GET) {
            int queryStart = url.indexOf('?');
            return queryStart < 0 ? url : url.substring(0, queryStart);
        }
        return url;
    }

    public InputBase getInput() {
        return requestBase;
    }

    /**
     * The URL with all of the request's parameters, as the input writes it.
     */
    public String getFullUrl() {
        return fullUrl;
    }

    public int getRequestMode() {
        return requestMode;
    }

    @Override
    public String getUrl() {
        String url = super.getUrl();
        if (getMethod() == Method.GET) {
            StringBuilder sb = new StringBuilder(url);
            Map<String, Object> own = requestBase.getParams();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // The input's toString already writes its own params into the URL, so only keys it
                // doesn't own are appended, the first after '?' and the rest after '&'.
                if (own == null || !own.containsKey(entry.getKey())) {
                    sb.append(sb.indexOf("?") < 0 ? "?" : "&").append(entry.getKey()).append('=')
                            .append(encode(entry.getValue()));
                }
            }
            url = sb.toString();
        }
        String resolved = HttpConfigProxy.resolveUrl(this, url);
        // HttpConfigProxy may replace the URL; a null from it keeps the one built here.
        return resolved == null ? url : resolved;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A fresh map is built on each call, filled in rising priority: common headers, then the
        // input's extra headers, then the Cookie header, each overwriting earlier keys.
        Map<String, String> headers = new HashMap<>();
        Map<String, String> common = HttpConfigProxy.getHeaders();
        if (common != null) {
            headers.putAll(common);
        }
        headers.putAll(requestBase.getExtHeaders());
        if (!cookies.isEmpty()) {
            headers.put("Cookie", HttpConfigProxy.joinParams(cookies));
        }
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public String getBodyContentType() {
        return file != null ? "multipart/form-data; boundary=" + BOUNDARY : super.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (file == null) {
            // Without a file, Volley's own getBody form-encodes the params map.
            return super.getBody();
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
            }
            // The content type comes from fileType, or else is guessed from the file name (for
            // example, "a.png" gives "image/png"), or else falls back to application/octet-stream.
            String type = fileType != null ? fileType : URLConnection.guessContentTypeFromName(file.getName());
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + fileKey
                    + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: "
                    + (type == null ? "application/octet-stream" : type) + "\r\n\r\n").getBytes("UTF-8"));
            out.write(Files.readAllBytes(file.toPath()));
            out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            return out.toByteArray();
        } catch (IOException e) {
            // Wrapped as AuthFailureError because that is the only checked error getBody may
            // throw; UrlConnectionStack passes it on as it is, with no retry.
            throw new AuthFailureError("can't read " + file, e);
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        networkResponse = response;
        result = null;
        try {
            // Decoded with the charset from the Content-Type header, or UTF-8 if the header names
            // none.
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            ResponseInterceptor interceptor = FileDownloader.getResponseInterceptor();
            if (interceptor != null) {
                body = interceptor.interceptResponse(this, body);
            }
            responseBody = body;
            handleResponse(body);
            finishRequest();
        } catch (Exception e) {
            // Any failure while decoding or parsing, including parseResponse's
            // IllegalStateException on non-JSON, becomes DATA_PARSE_ERROR carrying the exception
            // text.
            return Response.error(new NetError(CommonErrorCode.DATA_PARSE_ERROR, e.toString()));
        }
        return result != null ? result
                : Response.<T>error(new NetError(CommonErrorCode.DATA_PARSE_ERROR, "no answer"));
    }

    /**
     * Decodes the body as received and parses it; once called, the request counts as answered.
     */
    public void handleResponse(String json) throws IllegalStateException {
        json = ResponseDecoder.decode(json);
        // Set before parsing, so it stays true even when parseResponse throws.
        responseParsed = true;
        parseResponse(json);
    }

    /**
     * Runs when the body has been handled, before the answer is delivered.
     */
    public void finishRequest() {
    }

    @SuppressWarnings("unchecked")
    protected void parseResponse(String json) {
        Class<?> type = requestBase.__aClass;
        // RawResult and String inputs take the decoded body whole, with no errNo check, so a
        // server error still arrives here as a success.
        if (type == RawResult.class) {
            result = (Response<T>) ResponseUtils.createResponse(new RawResult(json), cacheEntry());
            return;
        }
        if (type == String.class) {
            // the whole answer (errNo, errstr, data), which the pages' and Flutter's httpRequest read
            result = ResponseUtils.createResponse((T) json, cacheEntry());
            return;
        }
        JSONObject root;
        try {
            root = new JSONObject(json);
        } catch (Exception e) {
            throw new IllegalStateException("not JSON: " + json, e);
        }
        // "errNo" wins over "errno". With errNo present, a non-integer value reads as -1; with
        // neither key, the answer counts as success (0).
        int errNo = root.has("errNo") ? root.optInt("errNo", -1) : root.optInt("errno", 0);
        if (errNo != 0) {
            String message = root.has("errstr") ? root.optString("errstr") : root.optString("errStr");
            CommonErrorCode code = CommonErrorCode.fromCode(errNo, message);
            // For example, {"errNo":3,"errstr":"bad"} gives a NetError built from fromCode(3,
            // "bad") with message "bad"; an empty message falls back to the code's own.
            result = Response.error(new NetError(code, TextUtils.isEmpty(message) ? code.getMessage() : message));
            return;
        }
        Object data = root.opt("data");
        // Missing or JSON-null data becomes "{}", so Gson builds the model with its field defaults
        // rather than null; with no model class, the data JSON string itself is delivered.
        String dataJson = data == null || data == JSONObject.NULL ? "{}" : data.toString();
        Object decoded = type == null ? dataJson : GsonProvider.getGson().fromJson(dataJson, type);
        result = ResponseUtils.createResponse((T) decoded, cacheEntry());
    }

    private com.android.volley.Cache.Entry cacheEntry() {
        // Null when no network response was seen, as when handleResponse is called directly.
        return networkResponse == null ? null : HttpHeaderParser.parseCacheHeaders(networkResponse);
    }

    @Override
    protected void deliverResponse(T response) {
        // Runs on delivery, so the elapsed time spans queueing, network and parsing.
        HttpConfigProxy.logStat(getUrl(), getMethod(), SystemClock.elapsedRealtime() - startTime, startTime);
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // Every Volley error is turned into a NetError first, so handleRequestError and the error
        // listener see the app's error code.
        NetError netError = NetError.from(error);
        HttpConfigProxy.logStat(getUrl(), getMethod(), SystemClock.elapsedRealtime() - startTime, startTime);
        HttpConfigProxy.handleRequestError(this, netError.getErrorCode());
        super.deliverError(netError);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private static String decode(String value) {
        try {
            return java.net.URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            // Malformed escapes such as "%zz" make the decoder throw, and the raw text is kept
            // instead.
            return value;
        }
    }
}
