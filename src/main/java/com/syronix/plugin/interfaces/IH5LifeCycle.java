package com.syronix.plugin.interfaces;

import android.content.Intent;

/**
 * plugin相关activity的生命周期
 */
public interface IH5LifeCycle {
    /**
     * Forwarded from the host activity's result callback with the same request code, result code
     * and Intent.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 可代表resume
     *
     * @param fromBackground 是否为从后台恢复到前台
     */
    void onResume(boolean fromBackground);

    /**
     * 可代表pause
     *
     * @param toBackground 是否为进入后台
     */
    void onPause(boolean toBackground);

    /**
     * 可代表stop
     *
     * @param toBackground 是否为进入后台
     */
    void onStop(boolean toBackground);

    /**
     * No background flag here, unlike onResume, onPause and onStop.
     */
    void onStart();

    void onDestroy();
}
