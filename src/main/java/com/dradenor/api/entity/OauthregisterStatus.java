/*
 * Holds OAuth registration results; int flags start at 0, zybuss empty.
 */
package com.dradenor.api.entity;

// OAuth登录
public class OauthregisterStatus {
    public String zybuss = "";
    public int passwordExist = 0;
    public int isRegistered = 0;
    public int isNewUser = 0;
}
