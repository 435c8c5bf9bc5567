/*
 * Pretty-prints JSON text inside a box for display. formatJson picks object, array or plain text
 * from the first and last characters. formatJsonContent then indents the parsed value by four
 * spaces, prefixes each line with a border character through formatLine, and wraps the result
 * between top and bottom border lines. splitLongLog cuts strings longer than maxLogLength into
 * labelled chunks and is applied to the border strings.
 */
package com.work.debugplugin.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    private static final String lineSeparator = System.getProperty("line.separator");
    private static int maxLogLength = 2000;

    private static int defaultWidth = 85;

    /**
     * 将超长内容按maxLogLength分段拼接，最多30段
     */
    private static String splitLongLog(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return "";
        }
        // Text of 2000 characters or fewer comes back unchanged. Longer text is cut into
        // 2000-character pieces, each prefixed "long log = " and ended by a newline, and only the
        // first 30 pieces are kept. Example: 4500 characters gives pieces of 2000, 2000 and 500;
        // past 60000 the rest is dropped.
        if (msg.length() > maxLogLength) {
            int success = 30;
            StringBuilder result = new StringBuilder();
            int length = msg.length();
            int count = 0;
            while (count < length) {
                if (success <= 0) {
                    break;
                }
                success--;
                int end = count + maxLogLength;
                String segment = length - count > maxLogLength ? "long log = " + msg.substring(count, end) : "long log = " + msg.substring(count, length);
                // On the last piece count passes length, which ends the loop.
                count = end;
                result.append(segment + "\n");
            }
            msg = result.toString();
        }
        return msg;
    }

    /**
     * 格式化josn
     *
     * @throws JSONException
     */
    public static String formatJson(String json) throws JSONException {
        // Only text that both starts and ends with matching braces or brackets is parsed; null,
        // empty or other text is returned as is. Malformed JSON inside braces makes the
        // constructor throw JSONException to the caller.
        int type = getJsonType(json);
        if (type == 1) {
            return formatJsonObject(new JSONObject(json));
        } else if (type == 2) {
            return formatJsonContent(new JSONArray(json));
        }
        return json;
    }

    public enum LineType {
        TOP, MIDDEL, BOTTOM;
    }

    private static String formatJsonObject(JSONObject data) {
        if (null == data) {
            splitLongLog("Empty or Null JSONObject content");
            return "";
        }
        return formatJsonContent(data);
    }

    /**
     * 获取分割线
     */
    private static String getBorderLine(LineType lineType) {
        // The border strings are far under maxLogLength, so splitLongLog returns them unchanged.
        if (lineType == LineType.TOP) {
            return splitLongLog("\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        } else if (lineType == LineType.MIDDEL) {
            return splitLongLog("\u2551 --------------------");
        } else if (lineType == LineType.BOTTOM) {
            return splitLongLog("\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        }
        return "";
    }

    private static String formatJsonContent(Object data) {
        String json = "";
        try {
            if (data instanceof JSONObject) {
                // Indent of 4 spaces; when formatting fails, json stays empty and only the borders
                // come out.
                json = ((JSONObject) data).toString(4);
            } else if (data instanceof JSONArray) {
                json = ((JSONArray) data).toString(4);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringBuilder builder = new StringBuilder();
        builder.append(getBorderLine(LineType.TOP) + "\n");
        // Each line of the indented JSON becomes one output line; formatLine appends the separator
        // itself.
        String[] lines = json.split(lineSeparator);
        String line;
        for (int i = 0; i < lines.length; i++) {
            line = lines[i];
            if (i == 1) {
                getBorderLine(LineType.MIDDEL);
            }
            builder.append("" + formatLine(line));
        }
        builder.append(getBorderLine(LineType.BOTTOM) + "\n");
        return builder.toString();
    }

    private static String formatLine(String line) {
        StringBuilder builder = new StringBuilder();
        // Every backslash is removed, so escapes such as \" lose their backslash; the result is
        // meant for reading, not for parsing again.
        if (line.contains("\\")) {
            line = line.replace("\\", "");
        }
        builder.append("\u2551 ").append(line).append(lineSeparator);
        return builder.toString();
    }

    /**
     * Returns 1 for object-shaped text, 2 for array-shaped, 0 otherwise; only the first and last
     * character are checked, so surrounding whitespace gives 0.
     */
    private static int getJsonType(String json) {
        if (TextUtils.isEmpty(json)) {
            return 0;
        }
        if (json.startsWith("{") && json.endsWith("}")) {
            return 1;
        } else if (json.startsWith("[") && json.endsWith("]")) {
            return 2;
        }
        return 0;
    }
}
