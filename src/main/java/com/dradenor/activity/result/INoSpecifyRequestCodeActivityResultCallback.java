package com.dradenor.activity.result;

/**
 * 不指定 RequestCode 的 {@link android.app.Activity#onActivityResult(int, int, Intent)} 回调
 */
public interface INoSpecifyRequestCodeActivityResultCallback {
    /**
     * Activity回调
     * @param result 封装的intent
     */
    void onActivityResult(ActivityResult result);
}
