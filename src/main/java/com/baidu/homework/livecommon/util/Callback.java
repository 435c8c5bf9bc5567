/*
 * A single no-argument method, for code that hands over an action to run later.
 */
package com.baidu.homework.livecommon.util;

/**
 * A no-argument callback.
 */
public interface Callback {
    void onCallback();
}
