/*
 * Turns a tag, a type and flat key/value strings into a LogCatModel and queues it on the default
 * reporter for a later upload. An empty tag or type falls back to defaultTag or defaultSubTag, and
 * the call is dropped when neither the value nor its default is set.
 */
package com.baidu.homework.livecommon.logreport;

import android.text.TextUtils;

import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.logreport.logcat.model.LogCatModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class LogCatReporter {

    private static String defaultTag;
    private static String defaultSubTag;
    private static boolean filterEnabled;

    public static void log(String tag, String type, String... values) {
        if (PatchProxy.proxy(new Object[]{tag, type, values}, null, changeQuickRedirect, true, 7223, new Class[]{String.class, String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // While filterEnabled is false, entries tagged "livelcs" are dropped before any other
        // check.
        if (!filterEnabled && TextUtils.equals(tag, "livelcs")) {
            return;
        }
        if (TextUtils.isEmpty(tag) && TextUtils.isEmpty(defaultTag)) {
            return;
        }
        if (TextUtils.isEmpty(type) && TextUtils.isEmpty(defaultSubTag)) {
            return;
        }
        if (TextUtils.isEmpty(tag) && !TextUtils.isEmpty(defaultTag)) {
            tag = defaultTag;
        }
        if (TextUtils.isEmpty(type) && !TextUtils.isEmpty(defaultSubTag)) {
            type = defaultSubTag;
        }

        lastModel = new LogCatModel(tag, type);
        if (values != null && values.length > 0) {
            try {
                Map<String, Object> data = new HashMap<>();
                // values alternate key and value, so ("a","1","b","2") gives {a=1, b=2}. An odd
                // count makes values[i + 1] run past the end, and the catch prints the trace; the
                // model is then queued with no data.
                for (int i = 0; i < values.length; i += 2) {
                    data.put(values[i], values[i + 1]);
                }
                // studentUid is put after the caller's pairs, so it overrides a caller key of the
                // same name.
                data.put("studentUid", "" + LiveCommonManager.getInstance().getUserId());
                lastModel.setData(data);

            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        LogReportRegistry.defaultReporter.addLog(lastModel);
    }

    private static LogCatModel lastModel;
    public static ChangeQuickRedirect changeQuickRedirect;

}
