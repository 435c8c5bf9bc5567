/*
 * Handles a statistics message from the Flutter channel by reading a label, an event type and an
 * optional JSON params string and forwarding them to NlogStatistics. With params present, they are
 * flattened into alternating key and value strings for sendStatWithExtras; without them, sendStat
 * sends a plain event. onAction catches any Throwable, so a malformed message is only logged, and
 * no reply is ever sent through the ActionResult.
 */
package com.syronix.projectc.flutter.action;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.stat.NlogStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.projectc.flutter.FlutterLogger;
import com.syronix.url.GsonUtils;
import com.syronix.zyb_flutter_channel.action.ActionResult;
import com.syronix.zyb_flutter_channel.action.ActivityAwareAction;
import com.dradenor.nlog.core.Constants;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SendStatAction extends ActivityAwareAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject message, ActionResult reply) throws JSONException {
        // Each method first offers its call to PatchProxy, and when the returned result is
        // supported the body here is skipped.
        if (!PatchProxy.proxy(new Object[]{activity, message, reply}, this, changeQuickRedirect, false, 14522, new Class[]{Activity.class, JSONObject.class, ActionResult.class}, Void.TYPE).isSupported) {
            super.onAction(activity, message, reply);
            try {
                // Messages without a label are ignored; optString yields an empty string for a
                // missing event or params key.
                if (message.has("label")) {
                    String content = message.optString("label");
                    String eventType = message.optString("event");
                    String params = message.optString("params");
                    // TextUtils.isEmpty covers both a missing params key and an explicit empty
                    // string, so either case sends a plain event with no extras.
                    if (TextUtils.isEmpty(params)) {
                        sendStat(content, eventType);
                        return;
                    }
                    Map<?, ?> paramMap = GsonUtils.fromJson(params, Map.class);
                    int i = 0;
                    String key;
                    String value;
                    // A params string that parses to null or to an empty map sends nothing at all.
                    if (paramMap != null && !paramMap.isEmpty()) {
                        // Flatten the params map into alternating key/value pairs.
                        String[] extras = new String[(paramMap.size() * 2)];
                        for (Map.Entry<?, ?> entry : paramMap.entrySet()) {
                            key = "";
                            if (entry.getKey() != null) {
                                key = (String) entry.getKey();
                            }
                            String value2 = key;
                            value = "";
                            if (entry.getValue() != null) {
                                value = entry.getValue().toString();
                            }
                            String value3 = value;
                            // Two slots are filled per entry, so i advances by two; for
                            // {"a":"x","b":"y"} the array becomes [a, x, b, y] and i ends at 4,
                            // equal to its length.
                            int index = i + 1;
                            extras[i] = value2;
                            i = index + 1;
                            extras[index] = value3;
                        }
                        sendStatWithExtras(content, eventType, extras);
                    }
                }
            } catch (Throwable e) {
                // Any failure, such as a parse error or a non-string key failing the cast, is
                // logged here and swallowed.
                FlutterLogger.logError("sendStatWithExtras", " Exception" + e);
            }
        }
    }

    public void sendStatWithExtras(String content, String eventType, String... extras) {
        if (!PatchProxy.proxy(new Object[]{content, eventType, extras}, this, changeQuickRedirect, false, 14523, new Class[]{String.class, String.class, String[].class}, Void.TYPE).isSupported) {
            // The event string is mapped to an action type by Constants.ActionType.getType before
            // sending.
            NlogStatistics.onActionEventWithParams(content, Constants.ActionType.getType(eventType), extras);
        }
    }

    public void sendStat(String content, String eventType) {
        if (!PatchProxy.proxy(new Object[]{content, eventType}, this, changeQuickRedirect, false, 14524, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            FlutterLogger.logInfo("sendStatWithExtras, " + eventType, "");
            NlogStatistics.onActionEvent(content, Constants.ActionType.getType(eventType));
        }
    }

    @Override
    public boolean isAsync() {
        return true;
    }
}
