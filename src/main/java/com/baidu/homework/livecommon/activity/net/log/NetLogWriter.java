/*
 * Prefixes the report with its category: category "dns" gives the first line "netcheck [dns]".
 * Null content is skipped; a null category prints as "null".
 */
package com.baidu.homework.livecommon.activity.net.log;

import com.baidu.homework.livecommon.log.LogcatHelper;

/**
 * Writes a network check report into the app log, so that it goes out with the next log upload.
 */
public class NetLogWriter {

    public static void write(String category, String content) {
        if (content == null) {
            return;
        }
        LogcatHelper.logInfo("netcheck [" + category + "]\n" + content);
    }
}
