/*
 * Sends native action results back to Flutter. Each result is wrapped as JSON text of the form
 * {"code":statusCode,"data":...}. Most results go out as the single reply on the
 * MethodChannel.Result given at construction. Payloads marked as progress go out instead as events
 * tagged with requestId on the engine's event stream. call(String) parses its text and forwards to
 * call(JSONObject), which uses isProgressMarked to pick the route. statusCode is shared by both
 * routes, so setSuccess must run before the reply it should affect.
 */
package com.syronix.projectc.flutter.action;

import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.zyb_flutter_channel.EventStreamHandler;
import com.syronix.zyb_flutter_channel.ChannelDispatcher;
import com.syronix.zyb_flutter_channel.action.ActionResult;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONException;
import org.json.JSONObject;

public class FlutterResultCallback extends HybridWebView.ActionListener implements ActionResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MethodChannel.Result flutterResult;
    /**
     * Sent as "code" in every reply, and it keeps its last value from one reply to the next.
     */
    private int statusCode = 200;

    private final int requestId;
    /**
     * Fetched on the first progress reply and reused after that.
     */
    private EventStreamHandler channelResult;

    public FlutterResultCallback(MethodChannel.Result result, int requestId) {
        super("", null);
        this.flutterResult = result;
        this.requestId = requestId;
    }


    /**
     * True maps to 200 and false maps to 404; these are the only codes this class produces.
     */
    public void setSuccess(boolean isSuccess) {
        if (isSuccess) {
            statusCode = 200;
        } else {
            statusCode = 404;
        }
    }

    @Override
    public void call(String data) {
        // When a patch supplies this method, the patch handles the call and the body below is
        // skipped; every method in these files opens with the same guard.
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14507, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Text that is not a JSON object ends in the catch, and then no reply of either kind
            // is sent.
            call(new JSONObject(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void call(JSONObject data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14508, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Progress payloads go out as events so the one-shot MethodChannel reply is kept for the
        // final result. A null data is never marked as progress, so it becomes an empty final
        // reply.
        if (isProgressMarked(data)) {
            replyToChannel(requestId, data.toString());
        } else {
            onResult(null == data ? "" : data.toString());
        }
    }

    public void replyToChannel(final int id, final String data) {
        if (PatchProxy.proxy(new Object[]{new Integer(id), data}, this, changeQuickRedirect, false, 14509, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (channelResult == null) {
            FlutterEngine flutterEngine = ChannelDispatcher.getInstance().getHost().getFlutterEngine();
            channelResult = ChannelDispatcher.getInstance().getEventHandler(flutterEngine);
        }

        // data is inserted without quotes, so it must already be JSON text; an empty or null value
        // becomes the JSON empty string. Example: statusCode 404 and data {"p":50} give
        // {"code":404,"data":{"p":50}}.
        String formattedData = TextUtils.isEmpty(data) ? "\"\"" : data;
        String result = "{\"code\":" + statusCode + ",\"data\":" + formattedData + "}";
        channelResult.sendResult(id, result);
    }

    @Override
    public void replyBoolean(boolean result) {
        // With the default statusCode, true gives {"code":200,"data":true}.
        onResult(String.valueOf(result));
    }

    @Override
    public void onResult(final String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14510, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            String formattedData = TextUtils.isEmpty(data) ? "\"\"" : data;
            String result = "{\"code\":" + statusCode + ",\"data\":" + formattedData + "}";
            flutterResult.success(result);
        } catch (IllegalStateException e) {
            if (AppContext.isDebug()) {
                throw e;
            }
            e.printStackTrace();
        }
    }

    /**
     * True only when "progressMark" reads as the integer 1; a missing key reads as 0.
     */
    public static boolean isProgressMarked(JSONObject data) {
        boolean marked = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 14511, new Class[]{JSONObject.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (data == null) {
            return false;
        } else {
            if (data.optInt("progressMark") == 1) {
                marked = true;
            }
            return marked;
        }
    }

    @Override
    public boolean isWebViewCallback() {
        return false;
    }
}
