/*
 * Implementations decide where the stage timings go; SLogTimeTraceFactory sends them to SLog.
 */
package com.dradenor.trace;

/**
 * 分段计时: start 开始, 每个 step 记录距上一步与距开始的耗时
 */
public interface TimeTrace {
    void start();

    void step(String message, Object... args);
}
