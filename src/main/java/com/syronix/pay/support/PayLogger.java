/*
 * Provides static logging helpers over android.util.Log, all switched on or off by one global
 * flag. Each public method picks a priority code (2 debug, 3 info, 5 error) and a tag, then calls
 * log(). When verbose is set, log() prefixes the text with the caller's file, line and method,
 * taken from the current thread's stack trace. It turns the object into text (a full stack trace
 * for a Throwable) and sends it to the Log method that matches the code. Code 7 is a JSON mode
 * that pretty-prints an object or array between border lines.
 */
package com.syronix.pay.support;

import android.text.TextUtils;
import android.util.Log;

import com.syronix.pay.PaySdkInitializer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayLogger {
    private static PayLogger instance;
    /**
     * Defaults to on; setEnabled(false) silences every method, including the JSON path.
     */
    private static boolean enabled = true;

    public PayLogger() {
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void debug(String tag, Object obj) {
        log(2, tag, obj, false);
    }

    public static void info(Object obj) {
        log(3, "zyb_pay ", obj, false);
    }

    public static void errorWithTrace(Object obj) {
        log(5, "zyb_pay ", obj, true);
    }

    public static void error(Object obj) {
        log(5, "zyb_pay ", obj, false);
    }

    /**
     * Logs only when PaySdkInitializer reports debug mode, and then always includes the caller
     * trace.
     */
    public static void errorIfDebugBuild(Object obj) {
        if (PaySdkInitializer.isDebugMode()) {
            log(5, "zyb_pay ", obj, true);
        }
    }

    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * When true, the next verbose log reads one stack frame deeper; it is cleared after every
     * verbose log.
     */
    private static boolean skipExtraFrame = false;

    private static void log(int logType, String tag, Object obj, boolean verbose) {
        if (!enabled) {
            return;
        }
        String content;
        StringBuilder traceStr = new StringBuilder();
        String msgStr = (tag == null ? "" : tag);
        if (verbose) {
            try {
                StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
                // Index 4 is meant to skip the stack-walking frames, log() and the public wrapper,
                // so the trace names the code that called the wrapper; an index out of range
                // throws and is caught below.
                int index = 4;
                if (skipExtraFrame) {
                    index ++;
                }
                // Cleared here so the extra frame applies to a single call only.
                skipExtraFrame = false;
                String fname = stackTrace[index].getFileName();
                String cname = stackTrace[index].getMethodName();
                int lnum = stackTrace[index].getLineNumber();
                if (tag == null) {
                    tag = fname;
                }
                // Without a tag, the caller's file name is used as the tag
                msgStr = tag;
                // Capitalises the method name, so "onCreate" becomes "OnCreate"; an empty name
                // would throw and be caught.
                cname = cname.substring(0, 1).toUpperCase() + cname.substring(1);
                // Builds a prefix such as "[ (PayActivity.java:42)#OnCreate ] ", which is later
                // followed by the content.
                traceStr.append("[ ")
                        .append("(")
                        .append(fname)
                        .append(':')
                        .append(lnum)
                        .append(")#")
                        .append(cname)
                        .append(" ] ");
            } catch (Exception exc) {
                // error() is not verbose, so logging this failure does not walk the stack again.
                error(exc);
            }

        }

        // A null object still yields a line, so a call never logs nothing.
        if (obj == null) {
            content = "Log with null Object";
        } else if (obj instanceof Throwable) {
            content = Log.getStackTraceString((Throwable) obj);
        } else {
            content = obj.toString();
        }

        // In JSON mode the raw content is left out of out, so only the pretty-printed form
        // appears.
        if (content != null && logType != 7) {
            traceStr.append(content);
        }
        String out = traceStr.toString();

        // Codes outside 1 to 7 fall through every case and log nothing.
        switch (logType) {
            case 1:
                Log.v(msgStr, out);
                break;
            case 2:
                Log.d(msgStr, out);
                break;
            case 3:
                Log.i(msgStr, out);
                break;
            case 4:
                Log.w(msgStr, out);
                break;
            case 5:
                Log.e(msgStr, out);
                break;
            case 6:
                Log.wtf(msgStr, out);
                break;
            case 7:
                if (TextUtils.isEmpty(content)) {
                    debug(msgStr, "Empty or Null json content");
                    return;
                }

                // Stays null when the content starts with neither "{" nor "[", and string
                // concatenation then prints the word "null".
                String message = null;
                try {
                    if (content.startsWith("{")) {
                        JSONObject jsonObject = new JSONObject(content);
                        // Indents nested levels by 4 spaces.
                        message = jsonObject.toString(4);
                    } else if (content.startsWith("[")) {
                        JSONArray jsonArray = new JSONArray(content);
                        message = jsonArray.toString(4);
                    }
                } catch (JSONException e) {
                    errorWithTrace(e);
                    return;
                }
                printBorder(msgStr, true);

                // Joins the trace prefix (empty when not verbose) and the formatted JSON, then
                // splits them so that every line gets the "║ " margin.
                String[] lines = (out + LINE_SEPARATOR + message).split(LINE_SEPARATOR);
                StringBuilder jsonContent = new StringBuilder();
                for (String line : lines) {
                    jsonContent.append("║ ").append(line).append(LINE_SEPARATOR);
                }
                // This goes through log() again at debug level, so the boxed block is logged as
                // one entry between the two border lines.
                debug(msgStr, jsonContent.toString());
                printBorder(msgStr, false);
        }
    }

    /**
     * Logs a fixed border line at debug level: the opening one when top is true, the closing one
     * otherwise.
     */
    private static void printBorder(String tag, boolean top) {
        if (top) {
            Log.d(tag, "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        } else {
            Log.d(tag, "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        }
    }
}
