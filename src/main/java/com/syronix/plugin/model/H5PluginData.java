/*
 * Plain holder for one H5 plugin's launch data: the JSON key names, public fields with defaults,
 * and a nested layout object that starts non-null.
 */
package com.syronix.plugin.model;

/**
 * h5挂件的初始数据
 */
public class H5PluginData {
    /**
     * H5DataBuilder nests the web bundle object under this exact key spelling.
     */
    public static final String KEY_WEB_BUNDLE = "webBudelData";
    public static final String KEY_OPTYPE = "optype";
    public static final String KEY_MUTEX = "showMutex";
    public static final String KEY_URL = "url";
    public static final String KEY_PID = "pid";
    public static final String KEY_DISPLAY = "display";


    public int opType = 1;
    public int pid;         //标识这个挂件的id，用来区分不同的挂件
    public int showMutex = 0;
    public int signo = 0;
    public long msgId = 0;
    public String url = "";      //启动挂件的h5链接
    public String data = "";//传给h5布局的数据
    public String rawData = "";//一级json数据
    public H5LayoutData layoutData = new H5LayoutData();//配置h5布局

    /**
     * Prints only opType, url, pid and data, the last labelled h5Data; the other fields are left
     * out.
     */
    @Override
    public String toString() {
        return "H5PluginData{" +
            "opType=" + opType +
            ", url='" + url + '\'' +
            ", pid=" + pid +
            ", h5Data='" + data + '\'' +
            '}';
    }
}
