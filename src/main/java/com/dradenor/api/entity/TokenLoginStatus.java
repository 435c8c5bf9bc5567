/*
 * Holds zybuss, empty by default, and isNewUser, 0 by default.
 */
package com.dradenor.api.entity;

/**
 * 验证码登录的结果
 */
public class TokenLoginStatus {
    public String zybuss = "";
    public int isNewUser = 0;
}
