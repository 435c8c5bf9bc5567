package com.dradenor.activity.result;

/**
 * 具体 RequestCode 的 {@link android.app.Activity#onActivityResult(int, int, Intent)} 回调
 */
public interface IActivityResultCallback extends INoSpecifyRequestCodeActivityResultCallback{
    /**
     * 获取分配的 request code
     * @param requestCode 分配的 request code
     */
    void onRequestCodeGet(int requestCode);
}
