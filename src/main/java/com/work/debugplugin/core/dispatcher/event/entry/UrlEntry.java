/*
 * Records a URL, the time the entry was built, and the URL's query parameters parsed into a map.
 * getPath trims the URL the same way ApiEntry.getPath does.
 */
package com.work.debugplugin.core.dispatcher.event.entry;

import android.text.TextUtils;

import java.util.HashMap;

public class UrlEntry extends BaseEntry {
    private String url;
    //url中的查询参数
    private HashMap<String, String> params = new HashMap<>();
    private long time = 0;

    public UrlEntry(String url) {
        this.url = url;
        this.url = url;
        // A null url throws NullPointerException here.
        if (url.contains("?")) {
            String[] strs = url.split("\\?");
            System.out.println("域名： " + strs[0]);

            // Parameters are read only when splitting on "?" gives exactly two parts. "a?b?c"
            // gives three parts and "a?" gives one, so both leave params empty.
            if (strs.length == 2) {
                String[] splitStrs = strs[1].split("&");
                for (int i = 0; i < splitStrs.length; i++) {
                    String pair = splitStrs[i];
                    // Pairs without "=" are skipped.
                    if (pair.contains("=")) {
                        String[] param = pair.split("=");
                        // 如果search里包含=
                        String name = pair.substring(0, param[0].length());// 取到等号前面的字符
                        String value = pair.substring(param[0].length() + 1, pair.length());
                        params.put(name, value);
                    }
                }
            }
        }

        time = System.currentTimeMillis();
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public long getTime() {
        return time;
    }

    public String getPath() {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String res = url;
        if (res.contains("/")) {
            int startIndex = res.indexOf("m/");
            res = res.substring(startIndex + 1);
        }
        if (res.contains("?")) {
            int endIndex = res.indexOf("?");
            res = res.substring(0, endIndex);
        }
        return res;
    }
}
