/*
 * Single-method callback taking one JGOauthregisterStatus, so a lambda can implement it.
 */
package com.dradenor.approve;

/**
 * 一键绑定或三方注册的结果回调
 */
public interface JiguangBindCallback {
    void bindResult(JGOauthregisterStatus status);
}
