/*
 * Runs native timers and async notifications on the Android main thread. Native code stores its
 * pointer with _jniSetNativePtr and schedules timeouts with _jniPostDelay. The main-looper handler
 * then calls back into native code with that pointer.
 */
package com.cocos.game;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class LoopModelJNI {

    private void _jniPostDelay(int tid, long delay) {
        Message msg = new Message();
        msg.arg1 = tid;
        // what 1 selects the timeout branch in handler, which hands arg1 back to jniOnTimeout as
        // the timer id.
        msg.what = 1;
        handler.sendMessageDelayed(msg, delay);
    }

    private void _jniSetNativePtr(long ptr) {
        nativePtr = ptr;
    }

    public long nativePtr = 0;

    private native void jniOnTimeout(long ptr, int tid);

    private native void jniOnNotifyAsync(long ptr);

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    jniOnTimeout(nativePtr, msg.arg1);
                    break;
                case 2:
                    jniOnNotifyAsync(nativePtr);
                    break;
            }
        }
    };
}
