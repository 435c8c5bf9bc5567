/*
 * Keyed event of type appError; the code is fixed at construction, while the reason stays null
 * until setErrorReason.
 */
package com.syronix.rlog.logger;

/**
 * An error with its code and reason, e.g. a crash saved for the next start or a failed payment.
 */
public class AppErrorEvent extends CommonBaseEvent {
    private int errorCode;
    private String errorReason;

    public AppErrorEvent(String apiKey, int errorCode) {
        super("appError", apiKey);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }
}
