/*
 * Single-method callback handed a VerifyResult, so a lambda can implement it.
 */
package com.dradenor.approve;

/**
 * 取号、取 token、一键登录的结果回调
 */
public interface JiguangCallback {
    void loginResult(VerifyResult result);
}
