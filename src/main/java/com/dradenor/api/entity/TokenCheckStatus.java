/*
 * Two int fields, time and veri, both starting at 0 until assigned.
 */
package com.dradenor.api.entity;

/**
 * 验证码校验的结果
 */
public class TokenCheckStatus {
    public int time = 0;
    public int veri = 0;
}
