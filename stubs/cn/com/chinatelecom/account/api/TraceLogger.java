/*
 * Stand-in for China Telecom's one-click login SDK logger (the carrier service isn't reached from
 * here): where the SDK's log lines would go.
 */
package cn.com.chinatelecom.account.api;

public interface TraceLogger {
    void debug(String tag, String message);

    void info(String tag, String message);

    void warn(String tag, String message, Throwable throwable);
}
