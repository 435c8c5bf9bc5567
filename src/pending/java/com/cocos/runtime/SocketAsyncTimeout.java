/*
 * Timeout hook for one socket. When the timeout fires, timedOut closes the socket, and
 * newTimeoutException builds a SocketTimeoutException that carries the given cause when there is
 * one. A failure to close is logged as a warning instead of being thrown. An AssertionError is
 * logged the same way only when SocketLog judges it ignorable, and rethrown otherwise.
 */
package com.cocos.runtime;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketAsyncTimeout extends AsyncTimeout {
    public final Socket socket;

    public SocketAsyncTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override public IOException newTimeoutException(IOException cause) {
        InterruptedIOException ioe = new SocketTimeoutException("timeout");
        if (cause != null) {
            ioe.initCause(cause);
        }
        return ioe;
    }

    @Override public void timedOut() {
        try {
            // Closing the socket makes any read or write blocked on it fail, ending the timed-out
            // operation.
            socket.close();
        } catch (Exception e) {
            SocketLog.logger.log(Level.WARNING,
                    "Failed to close timed out socket " + socket, e);
        } catch (AssertionError e) {
            if (SocketLog.isIgnorable(e)) {
                SocketLog.logger.log(Level.WARNING,
                        "Failed to close timed out socket " + socket, e);
            } else {
                throw e;
            }
        }
    }
}
