/*
 * Decides whether a logcat line is kept. A line must contain at least one allow keyword and none
 * of the deny keywords, while lines starting with a space pass without either check. getInstance
 * returns one shared filter and appends DEFAULT_KEYWORDS to its allow list on each call; matching
 * stops at the first hit, so repeated entries do not change the result.
 */
package com.syronix.common.logger.logcat;

import android.os.Process;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 系统事件过滤器
 */
public class LogFilter {

    private static LogFilter instance = null;

    /**
     * The current process id is included as text, so any line containing those digits anywhere is
     * allowed.
     */
    public static String[] DEFAULT_KEYWORDS = {
            "chromium",
            "libjingle",
            "System.err",
            "logcat_native_",
            "logcat_web_",
            "lib_logger",
            "Exception",
            Process.myPid() + ""
    };

    private List<String> allowKeywords = new ArrayList<String>();

    private List<String> denyKeywords = new ArrayList<String>();

    public LogFilter() {
        reset();
    }

    public void addAllowKeywords(String ... keywords) {
        if (keywords == null) {
            return;
        }

        Collections.addAll(allowKeywords, keywords);
    }

    public boolean shouldLog(String line) {
        if (TextUtils.isEmpty(line)) {
            return false;
        }

        // 过滤空白行
        if (TextUtils.isEmpty(line.trim())) {
            return false;
        }

        // Indented lines skip both keyword lists.
        if (line.startsWith(" ")) {
            return true;
        }

        // With an empty allow list matchAllow stays false, so only indented lines pass until
        // keywords are added.
        boolean matchAllow = false;
        if (allowKeywords.size() > 0) {
            for (String keyword : allowKeywords) {
                if (line.contains(keyword)) {
                    matchAllow = true;
                    break;
                }
            }
        }

        // matchDeny means that no deny keyword was found. It starts true, so an empty deny list
        // rejects nothing.
        boolean matchDeny = true;
        if (denyKeywords.size() > 0) {
            for (String keyword : denyKeywords) {
                if (line.contains(keyword)) {
                    matchDeny = false;
                    break;
                }
            }
        }

        return matchAllow && matchDeny;
    }

    public void reset() {
        allowKeywords.clear();
        denyKeywords.clear();
    }

    public static LogFilter getInstance() {
        if (null == instance) {
            instance = new LogFilter();
        }

        instance.addAllowKeywords(DEFAULT_KEYWORDS);
        return instance;
    }
}
