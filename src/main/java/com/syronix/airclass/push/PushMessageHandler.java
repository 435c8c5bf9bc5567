/*
 * Copies a push bundle into a JSON object for NotificationHelper, merging an optional "url" extra
 * into it. The message is shown only when it has a title or content.
 */
package com.syronix.airclass.push;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A push message's extras: "title" and "content" are shown as a notification whose tap opens the
 * message's "url" (directly in the extras, or in its "data" JSON).
 */
public class PushMessageHandler {

    public static void handlePushMessage(Context context, Bundle extras) {
        if (context == null || extras == null) {
            return;
        }
        // Starts as an empty object so that a missing or unparsable "data" still leaves an object
        // to add the url to.
        JSONObject data = new JSONObject();
        String json = extras.getString("data");
        if (!TextUtils.isEmpty(json)) {
            try {
                data = new JSONObject(json);
            } catch (JSONException e) {
                // a message without JSON data still shows, with the url from the extras
            }
        }
        // A "url" in the extras overwrites any "url" in the data JSON.
        String url = extras.getString("url");
        if (!TextUtils.isEmpty(url)) {
            try {
                data.put("url", url);
            } catch (JSONException ignored) {
            }
        }
        String title = extras.getString("title");
        String content = extras.getString("content");
        // Nothing is shown only when both are empty; either one is enough to post the
        // notification.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
            return;
        }
        // msgId becomes the notification tag, so a repeated message id replaces its earlier
        // notification. A missing msgId gives a null tag.
        NotificationHelper.showUrlNotification(context, title, content, data, null, extras.getString("msgId"));
    }
}
