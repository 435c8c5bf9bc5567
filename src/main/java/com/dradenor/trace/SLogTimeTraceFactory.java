/*
 * Builds a TimeTrace that logs, on each step, the milliseconds since the previous step and since
 * start through SLog under the given tag.
 */
package com.dradenor.trace;

import android.os.SystemClock;

import com.dradenor.log.SLog;

/**
 * 把分段耗时 (毫秒) 写入 SLog 的 TimeTrace
 */
public class SLogTimeTraceFactory {

    public static TimeTrace countByMilliseconds(final String tag) {
        return new TimeTrace() {
            // Timing begins at creation, so start() is only needed to reset it.
            private long startTime = SystemClock.elapsedRealtime();
            private long lastTime = startTime;

            @Override
            public synchronized void start() {
                startTime = SystemClock.elapsedRealtime();
                lastTime = startTime;
            }

            @Override
            public synchronized void step(String message, Object... args) {
                long now = SystemClock.elapsedRealtime();
                // Formats only when arguments are given, so a message with a literal % and no args
                // is logged unchanged.
                String text = args == null || args.length == 0 ? message : String.format(message, args);
                // E.g. start at 1000, steps at 1200 and 1500 log +200ms total 200ms, then +300ms
                // total 500ms.
                SLog.d(tag, "%s: +%dms, total %dms", text, now - lastTime, now - startTime);
                lastTime = now;
            }
        };
    }
}
