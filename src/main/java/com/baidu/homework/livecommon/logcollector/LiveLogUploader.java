/*
 * Each override is computed afresh on every call and ignores its argument. Every file goes to the
 * same URL, and the cookie string does not depend on the url passed in.
 */
package com.baidu.homework.livecommon.logcollector;

import com.baidu.homework.base.Config;
import com.baidu.homework.base.HttpConfigProxy;
import com.baidu.homework.common.net.NetCommonParams;
import com.syronix.common.logger.upload.LogUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The uploader of the log tasks' files (LogcatTaskManager's LogConfig): each file goes to the
 * log upload path on the app's host, with the cookies and common parameters that the app's API
 * requests carry.
 */
public class LiveLogUploader extends LogUploader {
    public static final String UPLOAD_PATH = "/uploader/v1/upload";

    @Override
    public String getCookie(String url) {
        ArrayList<String> cookies = new ArrayList<>();
        // Only the cookie list is kept; the StringBuilder is thrown away.
        HttpConfigProxy.buildParams(null, cookies, new StringBuilder());
        return HttpConfigProxy.joinParams(cookies);
    }

    @Override
    public String getUploadUrl(File file) {
        return Config.getUrl(UPLOAD_PATH);
    }

    @Override
    public HashMap<String, String> getExtraParams() {
        // Copied into a new HashMap, so changes to the returned map do not reach the map that
        // getParams returned.
        return new HashMap<>(NetCommonParams.getParams());
    }
}
