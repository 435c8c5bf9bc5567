/*
 * Declares a polling lifecycle with start and stop, and a listener that receives two counts
 * together when they change.
 */
package com.syronix.spi.service.message;

/**
 * Message and order counts shown in the user tab. No implementation is registered yet.
 */
public interface MessageService {
    int getUnreadCount();

    void requestOrderCount();

    void setCountListener(CountListener listener);

    void startPolling();

    void stopPolling();

    interface CountListener {
        void onCountChanged(int systemMsgCount, int runningOrderCount);
    }
}
