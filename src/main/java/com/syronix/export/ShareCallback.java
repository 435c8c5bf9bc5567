/*
 * A single-method callback with a share's outcome and the shareType channel it used.
 */
package com.syronix.export;

/**
 * The end of a share, with the channel it went to.
 */
public interface ShareCallback {
    void shareCallback(boolean result, int shareType);
}
