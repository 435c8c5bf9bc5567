/*
 * Sends HTTP requests for APM uploads through the OkHttpClient obtained from OkHttpClientManager.
 * One doPost blocks and returns the response body as a string. The other doPost overloads and
 * doGet enqueue the call and hand the result to an OkHttp Callback. POST bodies are sent as
 * text/plain with UTF-8, whether they are raw text or a map turned into JSON by
 * ZYBLiveAPMGsonUtil.
 */
package com.dradenor.yike.apm.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.okhttp.OkHttpClientManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 埋点使用的Http请求封装
 * <p> GET / POST
 */
public final class ZYBLiveAPMHttpUtil {

  private ZYBLiveAPMHttpUtil() {
  }

  private static final String TAG = "DotHttpUtils";

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Asks the manager for its client on each call instead of caching it, so each request uses
   * whatever client the manager holds at that moment.
   */
  private static OkHttpClient getOkhttpClient() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 19423, new Class[0], OkHttpClient.class)){
      return (OkHttpClient)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 19423, new Class[0], OkHttpClient.class);
    }else {
      return OkHttpClientManager.getInstance().getClient();
    }
  }

  /**
   * Runs the call with execute, which blocks the calling thread until the server answers, so it
   * must not be used on the Android main thread.
   */
  public static String doPost(String url, String content) {
    if (PatchProxy.isSupport(new Object[]{url, content}, null, changeQuickRedirect, true, 19424, new Class[]{String.class, String.class}, String.class)){
      return (String)PatchProxy.accessDispatch(new Object[]{url, content}, null, changeQuickRedirect, true, 19424, new Class[]{String.class, String.class}, String.class);
    }else {
      // Three outcomes reach the caller: the response body text on success, "error" when a step
      // yields null, and this empty string when execute or reading the body throws IOException.
      String body = "";
      RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), content);
      if (requestBody == null) {
        return "error";
      }

      Request.Builder builder = new Request.Builder().url(url).post(requestBody);
      if (builder == null) {
        return "error";
      }
      if (getOkhttpClient() == null) {
        return "error";
      }

      Call call = getOkhttpClient().newCall(builder.build());
      if (call == null) {
        return "error";
      }

      try {
        Response response = call.execute();
        if (response == null) {
          return "error";
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
          return "error";
        }
        // string() reads the whole body into memory and closes it.
        return responseBody.string();
      } catch (IOException e) {
        e.printStackTrace();
      }
      return body;
    }
  }

  /**
   * OKhttp请求的封装
   *
   * @param url 请求url
   * @param content 请求文本内容 
   */
  public static void doPost(String url, String content, Callback callback) {
    if (PatchProxy.isSupport(new Object[]{url, content, callback}, null, changeQuickRedirect, true, 19425, new Class[]{String.class, String.class, Callback.class}, Void.TYPE)){
      PatchProxy.accessDispatchVoid(new Object[]{url, content, callback}, null, changeQuickRedirect, true, 19425, new Class[]{String.class, String.class, Callback.class}, Void.TYPE);
    }else {
      // The callback is held only weakly; if it is null or already collected when the call is
      // built, nothing is enqueued and the request is never sent.
      WeakReference<Callback> weakCallback = new WeakReference<>(callback);
      RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), content);
      if (requestBody == null) {
        return;
      }

      Request.Builder builder = new Request.Builder().url(url).post(requestBody);
      if (builder == null) {
        return;
      }
      if (getOkhttpClient() == null) {
        return;
      }

      Call call = getOkhttpClient().newCall(builder.build());
      if (weakCallback.get() != null) {
        // After enqueue, OkHttp invokes the callback later on a background thread, not on the
        // caller's thread.
        call.enqueue(weakCallback.get());
      }
    }
  }

  public static void doPost(String url, Map<String, String> map, Callback callback) {
    if (PatchProxy.isSupport(new Object[]{url, map, callback}, null, changeQuickRedirect, true, 19426, new Class[]{String.class, Map.class, Callback.class}, Void.TYPE)){
      PatchProxy.accessDispatchVoid(new Object[]{url, map, callback}, null, changeQuickRedirect, true, 19426, new Class[]{String.class, Map.class, Callback.class}, Void.TYPE);
    }else {
      WeakReference<Callback> weakCallback = new WeakReference<>(callback);
      // The map is serialized to JSON first; a null map becomes the text "null".
      RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), ZYBLiveAPMGsonUtil.toJSONString(map));
      if (requestBody == null) {
        return;
      }

      Request.Builder builder = new Request.Builder().url(url).post(requestBody);
      if (builder == null) {
        return;
      }
      if (getOkhttpClient() == null) {
        return;
      }

      Call call = getOkhttpClient().newCall(builder.build());
      if (weakCallback.get() != null) {
        call.enqueue(weakCallback.get());
      }
    }
  }

  /**
   * OKhttp get封装
   * @param url 请求
   * @param callback 回调
   */
  public static void doGet(String url, Callback callback) {
    if (PatchProxy.isSupport(new Object[]{url, callback}, null, changeQuickRedirect, true, 19427, new Class[]{String.class, Callback.class}, Void.TYPE)){
      PatchProxy.accessDispatchVoid(new Object[]{url, callback}, null, changeQuickRedirect, true, 19427, new Class[]{String.class, Callback.class}, Void.TYPE);
    }else {
      WeakReference<Callback> weakCallback = new WeakReference<>(callback);

      // Builds a plain GET with no body; a malformed url makes Request.Builder.url throw
      // IllegalArgumentException before anything is sent.
      Request request = new Request.Builder().url(url).build();
      if (request == null) {
        return;
      }
      if (getOkhttpClient() == null) {
        return;
      }

      // The same weak-callback rule as the POST overloads applies: without a live callback the
      // request is never sent.
      Call call = getOkhttpClient().newCall(request);
      if (weakCallback.get() != null) {
        call.enqueue(weakCallback.get());
      }
    }
  }

}
