/*
 * Guards a single SmAntiFraud.create call with a synchronized flag on the shared instance.
 */
package com.baidu.homework.common.utils;

import android.content.Context;

import com.ishumei.smantifraud.SmAntiFraud;

/**
 * Starts the anti-fraud SDK once per process; the SDK reports its device id, or an error, to the
 * callback that the start-up task gives.
 */
public class SmAntiFraudManager {
    public static final SmAntiFraudManager instance = new SmAntiFraudManager();

    private boolean started;

    public synchronized void initAntiFraud(Context context, SmAntiFraud.IServerSmidCallback callback) {
        if (started) {
            return;
        }
        // The flag is set before create, so a second call is ignored even with another callback,
        // and a create that throws isn't retried.
        started = true;
        SmAntiFraud.create(context.getApplicationContext(), callback);
    }
}
