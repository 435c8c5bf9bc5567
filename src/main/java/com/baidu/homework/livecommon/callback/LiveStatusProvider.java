/*
 * Reports whether something is live and an integer status code.
 */
package com.baidu.homework.livecommon.callback;

public interface LiveStatusProvider {
    boolean isLive();

    int getStatus();
}
