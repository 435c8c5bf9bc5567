/*
 * Builds one warning under the tag BlockManager: a header with the blocked time, then one at-line
 * per frame, capped by maxFrames.
 */
package com.syronix.plugin.runtimestatistical.impl;

import android.util.Log;

import com.syronix.plugin.runtimestatistical.IBlockHandler;

/**
 * Logs each main-thread block with the top maxFrames frames of the main thread's stack.
 */
public class StacktraceBlockHandler implements IBlockHandler {
    private final int maxFrames;

    public StacktraceBlockHandler(int maxFrames) {
        this.maxFrames = maxFrames;
    }

    @Override
    public void onBlock(long blockedMillis, StackTraceElement[] mainStack) {
        StringBuilder trace = new StringBuilder("main thread blocked ").append(blockedMillis).append("ms");
        // With maxFrames 3 and a 20-frame stack, three lines follow; 0 or less gives only the
        // header.
        for (int i = 0; i < mainStack.length && i < maxFrames; i++) {
            trace.append("\n\tat ").append(mainStack[i]);
        }
        Log.w("BlockManager", trace.toString());
    }
}
