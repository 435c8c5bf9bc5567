/*
 * EventBus.deliver reads this for each subscription; POSTING is the annotation's default.
 */
package com.baidu.homework.eventbus;

/** Where a subscriber method runs: the posting thread, the main thread, or a worker thread. */
public enum ThreadMode {
    POSTING,
    MAIN,
    BACKGROUND,
    ASYNC
}
