/*
 * Holds the settings one reporter runs with: whether upload is allowed, the local file path, the
 * upload interval, the API URL and the batch size. create builds one from the interval, path and
 * URL.
 */
package com.baidu.homework.livecommon.logreport;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LogReportConfig {

    /**
     * 是否可上传 default=true
     */
    public boolean uploadEnable = true;


    /**
     * 本地保存文件路径 实例化对象的时候就赋值，所以不需要get set
     */
    public String filePath;

    /**
     * 单位为毫秒，默认3分钟上报一次
     */
    public int timeoutMillis = 3 * 60 * 1000;

    /**
     * url 实例化对象的时候就赋值，所以不需要get set
     */
    public String apiUrl;

    /**
     * 批量上报的条数
     */
    public int batchSize = 1000;


    /**
     * Only the interval, file path and URL are set here; uploadEnable and batchSize keep their
     * defaults of true and 1000.
     */
    public LogReportConfig(int timeoutMillis, String filePath, String apiUrl) {
        // A value of 0 here is replaced by 180000 ms when the scheduler builds its loop.
        this.timeoutMillis = timeoutMillis;
        this.filePath = filePath;
        this.apiUrl = apiUrl;
    }
    public static ChangeQuickRedirect changeQuickRedirect;
    public static LogReportConfig create(int timeoutMillis, String filePath, String apiUrl) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(timeoutMillis), filePath,apiUrl}, null, changeQuickRedirect, true, 7208, new Class[]{Integer.TYPE, String.class,String.class}, LogReportConfig.class);
        if (proxyResult.isSupported) {
            return (LogReportConfig) proxyResult.result;
        }
        return new LogReportConfig(timeoutMillis, filePath, apiUrl);
    }
}
