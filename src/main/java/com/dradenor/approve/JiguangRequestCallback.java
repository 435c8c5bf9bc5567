/*
 * Single-method callback taking a numeric code and a message string.
 */
package com.dradenor.approve;

/**
 * SDK 初始化的结果回调
 */
public interface JiguangRequestCallback {
    void onResult(int code, String msg);
}
