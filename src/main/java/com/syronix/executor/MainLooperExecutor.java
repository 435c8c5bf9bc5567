/*
 * A HandlerExecutor that posts every command to the main thread's looper.
 */
package com.syronix.executor;

import android.os.Handler;
import android.os.Looper;

public class MainLooperExecutor extends HandlerExecutor {
    MainLooperExecutor() {
        super(new Handler(Looper.getMainLooper()));
    }
}
