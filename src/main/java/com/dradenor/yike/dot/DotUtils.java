/*
 * Holds the endpoints, time windows and code constants that DotManager and DotUpload switch on. It
 * also has filterRepeatDot, which merges one string list into another and drops the entries both
 * lists already share.
 */
package com.dradenor.yike.dot;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class DotUtils {

    //信令数据上报URL
    public static final String URL_SINGAL = "https://log-collector.example/api/frontend/log/batch?logType=zbk_sign&authKey=AUTH_KEY_PLACEHOLDER";
    //性能数据上报URL
    public static final String URL_PERFORMANCE = "https://log-collector.example/api/frontend/log/batch?logType=zbk_pf&authKey=AUTH_KEY_PLACEHOLDER";
    /**
     * Endpoint that DotManager uses for every forced upload, whatever URL the request carries.
     */
    public static final String URL = "http://172.16.66.51/";


    public static final String DOT_THREAD_NAME = "DotThread";

    /**
     * Non-final windows subtracted from the current time to build the query cutoffs in
     * DotManager.getDotList; a new value applies from the next timer upload.
     */
    public static int DEFAULT_UPLOAD_PERFORMANCE_DRUATION = 60000;
    public static int DEFAULT_UPLOAD_SIGNAL_DRUATION = 10000;



    /**
     * 消息自定义枚举
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SignalCustomType {
        String SignalCustom = "2"; //信令消息预置
        String RTC2NA = "5"; //RTC给native的回调
        String NA2FE = "6"; //native给fe的回调
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DotPostType {
        int EVENT_ADD_DOT_FORCE = 1;
        int EVENT_TIMER_UPLOAD = 2;
    }

    /**
     * 打点信息来源
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DotSourceType {
        String PERFORMANCE = "performance";
        String SIGNAL = "signal";
    }

    /**
     * 上传请求方式
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DotUploadMethod {
        String GET = "get";
        String POST = "post";
    }



    /**
     * 过滤两个List中重复的内容
     */
    public static List<String> filterRepeatDot(List<String> ret, List<String> forbidden) {
        List<String> repeatList = null;
        // If either list is null, the method returns null and leaves the other list untouched.
        if (ret == null || forbidden == null) {
            return null;
        } else {
            repeatList = new ArrayList<String>();
        }
        for (String a : ret) {
            for (String b : forbidden) {
                if (a == null || b == null) {
                    continue;
                }
                if (a.equals(b)) {
                    repeatList.add(a);
                    break;
                }
            }
        }
        // Mutates and returns the caller's forbidden list: shared entries are removed and all of
        // ret is appended. Example: ret [a, b] and forbidden [b, c] give repeatList [b], then [c],
        // then [c, a, b].
        forbidden.removeAll(repeatList);
        forbidden.addAll(ret);
        return forbidden;
    }
}
