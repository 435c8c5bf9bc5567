/*
 * Hands the owner object to FileDownloader.cancel, which decides which requests to drop.
 */
package com.baidu.homework.common.net;

/**
 * Lets go of the requests that a page sent when the page goes away.
 */
public class NetRequestManager {
    public static void release(Object owner) {
        FileDownloader.cancel(owner);
    }
}
