/*
 * Runs a vibration of the given length on the activity's UI thread, then passes native code
 * whether a vibrator was found along with the requested duration.
 */
package com.cocos.game;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public final class ModuleRuntimeVibrateJNI {

    public static native void NativeInit();

    private static native void nativeVibrateCallComplete(long cppPeer, boolean success, long duration);

    private static void _Vibrate(final GameSystemJNI gameSystem, final long duration) {
        gameSystem.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                Vibrator v = (Vibrator) gameSystem.activity.getSystemService(Context.VIBRATOR_SERVICE);
                     // success reflects only that the device has a vibrator; it is set before
                     // vibrating, and the report below is sent even when there is none.
                     if (v != null && v.hasVibrator())
                     {
                         success = true;
                         // API 26 and later take a one-shot VibrationEffect at default amplitude;
                         // older versions use a pattern of zero delay then duration milliseconds
                         // on.
                         if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                             VibrationEffect vibrationEffect = VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE);
                             v.vibrate(vibrationEffect); //"震动"
                         } else {
                             // 按照指定的模式去震动
                             // 参数pattern 震动节奏
                             // 参数repeat 是否重复， -1为不重复，非-1为从pattern的指定下标开始重复
                             long pattern[] = {0, (long)duration};
                             v.vibrate(pattern, -1);
                         }
                     }
                nativeVibrateCallComplete(gameSystem.getJNIPtr(), success, duration);
            }
        });
    }
}
