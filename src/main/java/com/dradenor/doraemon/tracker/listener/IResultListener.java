package com.dradenor.doraemon.tracker.listener;

/**
 * Package: com.dradenor.doraemon.tracker.listener
 * ClassName: IResultListener
 */
public interface IResultListener {
    /**
     * 成功
     * @param code
     */
    void onSuccess(boolean code);

    /**
     * 失败
     * @param error
     */
    void onError(String error);
}
