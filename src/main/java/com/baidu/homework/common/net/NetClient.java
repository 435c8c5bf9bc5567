/*
 * Forwards every call to FileDownloader.request under three method names, so picking request, send
 * or getLiveUserInfo changes nothing about what is sent. The listener classes add no members. Each
 * only extends a FileDownloader listener, so an instance of any of them can be passed where
 * FileDownloader's own listener types are expected.
 */
package com.baidu.homework.common.net;

import android.content.Context;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;

/**
 * The account screens' name for FileDownloader's API calls, with their own listener names.
 */
public class NetClient {
    /**
     * SuccessListener extends this class in turn, so both success classes end at the same
     * DownloadSuccessListener type.
     */
    public abstract static class NetSuccessListener<T> extends FileDownloader.DownloadSuccessListener<T> {
    }

    public abstract static class SuccessListener<T> extends NetSuccessListener<T> {
    }

    /**
     * NetErrorListener and ErrorListener are both empty subclasses of
     * FileDownloader.ErrorListener.
     */
    public abstract static class NetErrorListener extends FileDownloader.ErrorListener {
    }

    public abstract static class ErrorListener extends NetErrorListener {
    }

    public static <T> Request<?> request(Context context, InputBase input,
                                         FileDownloader.DownloadSuccessListener<T> listener,
                                         FileDownloader.ErrorListener errorListener) {
        // Returns whatever FileDownloader.request returns; send and getLiveUserInfo have exactly
        // the same body.
        return FileDownloader.request(context, input, listener, errorListener);
    }

    public static <T> Request<?> send(Context context, InputBase input,
                                      FileDownloader.DownloadSuccessListener<T> listener,
                                      FileDownloader.ErrorListener errorListener) {
        return FileDownloader.request(context, input, listener, errorListener);
    }

    /**
     * Fetches the signed-in user's info (a LiveUserInfo.Input).
     */
    public static <T> Request<?> getLiveUserInfo(Context context, InputBase input,
                                                 FileDownloader.DownloadSuccessListener<T> listener,
                                                 FileDownloader.ErrorListener errorListener) {
        return FileDownloader.request(context, input, listener, errorListener);
    }
}
