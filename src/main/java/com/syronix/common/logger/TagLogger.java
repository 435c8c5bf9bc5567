/*
 * Tags each log call with a fixed prefix chosen at construction and sends it to two sinks. In
 * debug builds it goes to LogPrinter, and in every build to Arc.writeLogWithType, under the "room"
 * channel in the live process and "hall" elsewhere. Every public method first asks the Robust
 * PatchProxy whether a redirect handles the call and returns early if it does. The level methods
 * map i, d and v to level 2, w to 3 and e to 4, and join the instance tag and the per-call tag
 * with "_". encodeLog stands apart: outside debug builds it wraps a string in Base64 start and end
 * markers.
 */
package com.syronix.common.logger;

import android.text.TextUtils;
import android.util.Base64;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.arc.gate.Arc;
import com.syronix.arc.utils.ArcUtil;

import java.io.UnsupportedEncodingException;

/**
 * log打印输出
 */

public class TagLogger {

    private String mTag = "";                                       //TAG
    private String tagNative = "zyb_na_";                           //native标签
    private String tagWeb = "zyb_web_";                             //H5标签

    /**
     * Evaluated once at class load, so every TagLogger in a process writes to the same channel
     * ("room" or "hall") for its whole life.
     */
    private static boolean isLiveProcess = ArcUtil.isLiveProcess(); //是否为直播进程

    /**
     * @param fileName    传入的TAG标识
     * @param isNativeLog true：native log false：webView log
     */
    public TagLogger(String fileName, boolean isNativeLog) {
        if (isNativeLog) {
            mTag = tagNative + fileName;
        } else {
            mTag = tagWeb + fileName;
        }

        // The 7-character native prefix leaves room for at most 16 characters of fileName and the
        // 8-character web prefix for 15; e.g. "zyb_na_" plus a 20-character name keeps only the
        // first 16 of it.
        if (!TextUtils.isEmpty(mTag) && mTag.length() > 23) {      //TAG最大长度为23
            mTag = mTag.substring(0, 23);
        }
    }

    public String getmTag() {
        return mTag;
    }

    /**
     * Info level is recorded in Arc as level 2, the same as d and v, so those three are
     * indistinguishable there; the Arc tag is mTag + "_" + tag, e.g. "zyb_na_Player" + "_" +
     * "init".
     */
    public void i(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 10402, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Console output happens only in debug builds, while the Arc write below runs in every
        // build.
        if (AppContext.isDebug()) {
            LogPrinter.logWithTag("i", mTag, tag, msg);
        }
        if (isLiveProcess) {
            Arc.writeLogWithType("room", 2, mTag + "_" + tag, msg, "", "", "");
        } else {
            Arc.writeLogWithType("hall", 2, mTag + "_" + tag, msg, "", "", "");
        }
    }

    public void d(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 10409, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (AppContext.isDebug()) {
            LogPrinter.logWithTag("d", mTag, tag, msg);
        }
        if (isLiveProcess) {
            Arc.writeLogWithType("room", 2, mTag + "_" + tag, msg, "", "", "");
        } else {
            Arc.writeLogWithType("hall", 2, mTag + "_" + tag, msg, "", "", "");
        }
    }

    /**
     * Warning level, recorded as level 3 in the Arc sink.
     */
    public void w(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 10416, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (AppContext.isDebug()) {
            LogPrinter.logWithTag("w", mTag, tag, msg);
        }
        if (isLiveProcess) {
            Arc.writeLogWithType("room", 3, mTag + "_" + tag, msg, "", "", "");
        } else {
            Arc.writeLogWithType("hall", 3, mTag + "_" + tag, msg, "", "", "");
        }
    }

    /**
     * Only the throwable's message reaches Arc, not its stack trace; throwable must be non-null
     * because getMessage() is called on it, and a null message is passed on as is.
     */
    public void w(String tag, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{tag, throwable}, this, changeQuickRedirect, false, 10422, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (AppContext.isDebug()) {
            LogPrinter.logThrowable("w", mTag, tag, throwable);
        }
        if (isLiveProcess) {
            Arc.writeLogWithType("room", 3, mTag + "_" + tag, throwable.getMessage(), "", "", "");
        } else {
            Arc.writeLogWithType("hall", 3, mTag + "_" + tag, throwable.getMessage(), "", "", "");
        }
    }

    /**
     * Error level, recorded as level 4.
     */
    public void e(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 10423, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (AppContext.isDebug()) {
            LogPrinter.logWithTag("e", mTag, tag, msg);
        }
        if (isLiveProcess) {
            Arc.writeLogWithType("room", 4, mTag + "_" + tag, msg, "", "", "");
        } else {
            Arc.writeLogWithType("hall", 4, mTag + "_" + tag, msg, "", "", "");
        }
    }

    /**
     * The Arc message is "message = " + msg + "extData = " + object with no separator between msg
     * and the label, and object is rendered by string concatenation, so a null object appears as
     * "null".
     */
    public void e(String tag, String msg, Object object) {
        if (PatchProxy.proxy(new Object[]{tag, msg, object}, this, changeQuickRedirect, false, 10425, new Class[]{String.class, String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (AppContext.isDebug()) {
            LogPrinter.logWithTagAndObject("e", mTag, tag, msg, object);
        }
        if (isLiveProcess) {
            Arc.writeLogWithType("room", 4, mTag + "_" + tag, "message = " + msg + "extData = " + object, "", "", "");
        } else {
            Arc.writeLogWithType("hall", 4, mTag + "_" + tag, "message = " + msg + "extData = " + object, "", "", "");
        }
    }

    public void e(String tag, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{tag, throwable}, this, changeQuickRedirect, false, 10429, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (AppContext.isDebug()) {
            LogPrinter.logThrowable("e", mTag, tag, throwable);
        }
        if (isLiveProcess) {
            Arc.writeLogWithType("room", 4, mTag + "_" + tag, throwable.getMessage(), "", "", "");
        } else {
            Arc.writeLogWithType("hall", 4, mTag + "_" + tag, throwable.getMessage(), "", "", "");
        }
    }

    /**
     * Verbose also maps to level 2, like i and d.
     */
    public void v(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 10430, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (AppContext.isDebug()) {
            LogPrinter.logWithTag("v", mTag, tag, msg);
        }
        if (isLiveProcess) {
            Arc.writeLogWithType("room", 2, mTag + "_" + tag, msg, "", "", "");
        } else {
            Arc.writeLogWithType("hall", 2, mTag + "_" + tag, msg, "", "", "");
        }
    }

    /**
     * Returns log unchanged in debug builds or when it is null or empty; otherwise returns
     * Base64(start marker) + Base64(UTF-8 bytes of log) + Base64(end marker), all NO_WRAP so the
     * result stays on one line. If UTF-8 is unavailable the exception is printed and the original
     * log is returned.
     */
    public String encodeLog(String log) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{log}, this, changeQuickRedirect, false, 10439, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (AppContext.isDebug()) {
            return log;
        }
        if (TextUtils.isEmpty(log)) {
            return log;
        }

        try {
            //开始标签
            String startKey = "log_encode_start";
            String encodeStart = Base64.encodeToString(startKey.getBytes(), Base64.NO_WRAP);
            String endKey = "log_encode_end";
            String encodeEnd = Base64.encodeToString(endKey.getBytes(), Base64.NO_WRAP);
            String encodeLog = Base64.encodeToString(log.getBytes("UTF-8"), Base64.NO_WRAP);
            log = encodeStart + encodeLog + encodeEnd;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return log;
    }
    /**
     * The redirect every PatchProxy.proxy call in this class consults.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
