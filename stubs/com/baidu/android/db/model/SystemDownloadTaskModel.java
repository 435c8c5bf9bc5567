/*
 * Stand-in for the model of Baidu's Android ORM (not served) that records a system download: the
 * download id, its kind, URL, extra data and when it was queued.
 */
package com.baidu.android.db.model;

public class SystemDownloadTaskModel {
    public long id;
    public int type;
    public String url;
    public String extra;
    public long time;
}
