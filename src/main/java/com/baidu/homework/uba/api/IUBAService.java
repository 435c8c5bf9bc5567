package com.baidu.homework.uba.api;

import com.dradenor.router.IServiceProvider;

/**
 * Routed service that records user-behaviour and timing events for upload.
 */
public interface IUBAService extends IServiceProvider {
    /** A UI event from a page: its type, value and parameter. */
    void trackEvent(String type, int value, String param);

    /** A measured value under a key and slot, sent at once. */
    void report(String key, int slot, String value);

    /** A value under a key and slot, kept until the key's record is sent. */
    void putParam(String key, int slot, String value);

    /** A value under a key and slot, recorded as its own event. */
    void record(String key, int slot, String value);
}
