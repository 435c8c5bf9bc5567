/*
 * Strings start empty, success false and the int codes 0, so unset fields never read as null.
 */
package com.dradenor.approve;

/**
 * 一键绑定手机或三方账号注册的结果
 */
public class JGOauthregisterStatus {
    public boolean success;
    public int errorCode;
    public String errorInfo = "";
    public String phone = "";
    public String zybuss = "";
    public int passwordExist;
    public int isRegistered;
}
