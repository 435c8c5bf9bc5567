/*
 * Reports work-page events to NlogStatistics with a fixed set of standard fields appended after
 * the caller's key/value pairs, and builds the event names and tracking URLs those events carry.
 * sendEventWithParams derives an event name with buildEventName and passes it to buildStatParams
 * as the logpath value; sendEventWithCommonParams uses the shorter getCommonParams set instead.
 * Both builders refill a static array and return that same array, so each result is valid only
 * until the next call. userId is read on every build, so a new value applies to all later events.
 */
package com.baidu.homework.livecommon.event;

import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.cache.RoomMapCache;
import com.baidu.homework.livecommon.util.AppConfig;
import com.syronix.common.logger.TagLogger;


public class WorkEventUtils {

    public static final TagLogger logger = new TagLogger("BaseWorkEventUtils", true);

    /**
     * Written into slot 0 of both param buffers on every build, paired with a value read from
     * RoomMapCache in slot 1.
     */
    public static String userId = "";

    public static String subIdKey = "subID";
    public static String cardIdKey = "cardID";
    public static String teacherIdKey = "teacherID";
    public static String skuIdKey = "SKUID";
    public static String rankIdKey = "rankID";
    public static String siftKey = "sift";
    public static String sourceKey = "";
    public static String payTypeKey = "payType";
    public static String payInfoKey = "payInfo";
    public static String payStatusKey = "payStatus";
    public static String popTypeKey = "popType";
    public static String pageKey = "";
    public static String contentKey = "content";
    public static String siftValKey = "siftval";
    public static String oriEnrollKey = "ori_enroll";
    public static String popIdKey = "popID";
    public static String blockKey = "";
    public static String urlKey = "url";
    public static String dialogShowTimeKey = "dialogShowTime";
    public static String courseKey = "";
    public static String concIdKey = "concID";
    public static String wTimeKey = "w_time";
    public static String videoIdKey = "videoID";
    public static String isFirstKey = "is_first";
    public static String isRegisterKey = "isRegister";
    public static String routeKey = "route";
    public static String capIdKey = "capID";
    public static String partKey = "";
    public static String blockIdKey = "blockID";
    public static String tagIdKey = "tagID";
    public static String writIdKey = "writId";
    public static String typeKey = "type";
    public static String flowKey = "flow";
    public static String activityIdKey = "activityId";
    public static String durationKey = "duration";
    public static String moduleIdKey = "moduleID";
    public static String searchIdKey = "searchID";

    public static void sendEvent(String id, String labelName) {
        // Empty prefix and origin fields mean the logpath value is just labelName, or empty when
        // labelName is empty.
        sendEventWithParams(id, "", "","", labelName);
    }

    /**
     * Sends caller params first and the 12 standard fields after them; any exception, including
     * one from NlogStatistics, is caught and dropped so reporting never fails the caller.
     */
    public static void sendEventWithParams(String id, String oriFrom, String lastFrom, String prefix, String labelName, String... params) {
        try {
            String eventName = WorkEventUtils.buildEventName(prefix, labelName);
            String[] statParams = buildStatParams(eventName, lastFrom, oriFrom);

            if (params != null && params.length != 0) {
                // For example two caller params plus the 12 standard fields give a new 14-slot
                // array, which also keeps the shared buffer out of the call.
                String[] allParams = new String[statParams.length + params.length];
                System.arraycopy(params, 0, allParams, 0, params.length);
                System.arraycopy(statParams, 0, allParams, params.length, statParams.length);
                NlogStatistics.onEventWithParams(id, allParams);
            } else {
                NlogStatistics.onEventWithParams(id, statParams);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Same merge as sendEventWithParams but with the six-slot common set, so no lastfrom, logpath
     * or orifrom is sent.
     */
    public static void sendEventWithCommonParams(String id, String... params) {
        try {
            String[] statParams = getCommonParams();

            if (params != null && params.length != 0) {
                String[] allParams = new String[statParams.length + params.length];
                System.arraycopy(params, 0, allParams, 0, params.length);
                System.arraycopy(statParams, 0, allParams, params.length, statParams.length);
                NlogStatistics.onEventWithParams(id, allParams);
            } else {
                NlogStatistics.onEventWithParams(id, statParams);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Joins module and label with "__" and appends each param pair as "(key!value)": module
     * "live", label "buy", params ("id","7") give "live__buy(id!7)". A null or empty labelName
     * becomes empty, and an empty module drops the prefix and separator.
     */
    public static String buildEventName(String module, String labelName, String... params) {
        String paramsStr = "";
        if (params == null || params.length == 0) {
            if (StringUtils.isEmpty(labelName)) {
                labelName = "";
            }
            if (StringUtils.isEmpty(module)) {
                return labelName;
            } else {
                return module + "__" + labelName;
            }
        } else {
            if (StringUtils.isEmpty(labelName)) {
                labelName = "";
            }
            StringBuilder sb = new StringBuilder();
            // Expects an even number of params: with an odd count, reading params[i + 1] throws
            // ArrayIndexOutOfBoundsException on the last step.
            for (int i = 0; i < params.length; i = i + 2) {
                String key = params[i];
                String value = params[i + 1];
                sb.append("(");
                sb.append(key + "!" + value);
                sb.append(")");
            }

            paramsStr = sb.toString();
            if (StringUtils.isEmpty(module)) {
                return labelName + paramsStr;
            } else {
                return module + "__" + labelName + paramsStr;
            }
        }
    }


    // Shared buffer, refilled and returned on every call
    static String[] logParamBuffer = new String[12];

    /**
     * Fills all 12 slots in a fixed order: userId with the RoomMapCache value, then lastfrom,
     * logpath, orifrom, channel and plat pairs.
     */
    public static String[] buildStatParams(String url, String lastFrom, String oriFrom) {
        logParamBuffer[0] = userId;
        logParamBuffer[1] = RoomMapCache.getCacheMap().get("");
        logParamBuffer[2] = "lastfrom";
        logParamBuffer[3] = lastFrom;
        logParamBuffer[4] = "logpath";
        // sendEventWithParams passes the built event name here, so logpath carries that name
        // rather than a page URL.
        logParamBuffer[5] = url;
        logParamBuffer[6] = "orifrom";
        logParamBuffer[7] = oriFrom;
        logParamBuffer[8] = "channel";
        logParamBuffer[9] = LiveCommonManager.getChannel();
        logParamBuffer[10] = "plat";
        // Platform from AppConfig when LiveCommonManager is enabled, otherwise "jzAPP" for the
        // parent app and an empty value for any other app.
        if (LiveCommonManager.isEnabled()) {
            logParamBuffer[11] = AppConfig.getPlatform();
        } else {
            if (LiveCommonManager.isParentApp()) {
                logParamBuffer[11] = "jzAPP";
            } else {
                logParamBuffer[11] = "";
            }
        }
        return logParamBuffer;
    }

    // Shared buffer, refilled and returned on every call
    static String[] commonParamBuffer = new String[6];

    /**
     * Fills the same userId, channel and plat slots as buildStatParams, with the same plat choice,
     * in a six-slot array.
     */
    public static String[] getCommonParams() {
        commonParamBuffer[0] = userId;
        commonParamBuffer[1] = RoomMapCache.getCacheMap().get("");
        commonParamBuffer[2] = "channel";
        commonParamBuffer[3] = LiveCommonManager.getChannel();
        commonParamBuffer[4] = "plat";
        if (LiveCommonManager.isEnabled()) {
            commonParamBuffer[5] = AppConfig.getPlatform();
        } else {
            if (LiveCommonManager.isParentApp()) {
                commonParamBuffer[5] = "jzAPP";
            } else {
                commonParamBuffer[5] = "";
            }
        }
        return commonParamBuffer;
    }

    /**
     * Returns a null or empty url unchanged. Otherwise it clears an empty lastfrom, adds "?" if
     * the URL has none, adds lastfrom only when absent, preferring lastFrom over frontPage, and
     * always appends logpath.
     */
    public static String buildEventUrl(String url, String keyValue, String subId, String frontPage, String lastFrom, String logPath) {
        if (StringUtils.isEmpty(url)) {
            return url;
        }
        url = stripLastFrom(url);
        StringBuilder sb = new StringBuilder(url);
        if (!url.contains("?")) {
            sb.append("?");
        }

        // These checks read url, not sb, so "page" becomes "page?&lastfrom=home&logpath=p" because
        // url itself does not end with "?".
        if (!url.contains("lastfrom=")) {
            if (url.endsWith("?")) {
                sb.append("lastfrom=" + (!StringUtils.isEmpty(lastFrom) ? lastFrom : frontPage));
            } else {
                sb.append("&lastfrom=" + (!StringUtils.isEmpty(lastFrom) ? lastFrom : frontPage));
            }
        }
        if (!url.contains("")) {
            sb.append("" + (!StringUtils.isEmpty(keyValue) ? keyValue : subId));
        }

        // Appended unconditionally with "&", whatever logpath the URL already holds.
        sb.append("&logpath=" + logPath);


        return sb.toString();
    }

    /**
     * Only an empty lastfrom followed by another parameter triggers removal: "a?lastfrom=&b=1"
     * becomes "a?&b=1", after which buildEventUrl appends a fresh lastfrom. A filled lastfrom such
     * as "lastfrom=x&" is left in place.
     */
    private static String stripLastFrom(String url) {
        if (url.contains("lastfrom=&")) {
            // replaceAll removes every "lastfrom=" occurrence, not only the empty one that
            // matched; the pattern has no regex metacharacters, so it matches literally.
            url = url.replaceAll("lastfrom=", "");
        }
        if (url.contains("")) {
            url = url.replace("", "");
        }
        return url;
    }


}
