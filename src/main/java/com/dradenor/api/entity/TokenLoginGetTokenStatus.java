/*
 * Plain holder whose constructor sets provider, token and show together; the fields stay public
 * and mutable afterwards.
 */
package com.dradenor.api.entity;

/**
 * 发送登录验证码的结果
 */
public class TokenLoginGetTokenStatus {
    public String provider;
    public String token;
    public int show;

    public TokenLoginGetTokenStatus(String provider, String token, int show) {
        this.provider = provider;
        this.token = token;
        this.show = show;
    }
}
