/*
 * Callback that BlockManager runs on its watcher thread, not on the main thread.
 */
package com.syronix.plugin.runtimestatistical;

/**
 * Told when the main thread is stuck on one message longer than BlockManager allows, with the
 * main thread's stack at that moment.
 */
public interface IBlockHandler {
    void onBlock(long blockedMillis, StackTraceElement[] mainStack);
}
