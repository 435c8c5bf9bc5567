/*
 * Holds the result of setting an access token: a code, nested user info and account flags.
 */
package com.dradenor.api.entity;

import com.baidu.sapi2.social.config.Sex;

public class SetAccessTokenStatus {
    public String code = "";

    public static class UserInfo {
        public String uname = "";
        public String avatar = "";
        public Sex sex = Sex.UNKNOWN;
        public String ouid = "";
    }

    /**
     * Created eagerly, so userInfo starts non-null with empty strings and Sex.UNKNOWN.
     */
    public UserInfo userInfo = new UserInfo();
    public String zybuss = "";
    public String phoneNumber = "";
    public int passwordExist = 0;
    public int skipBtn = 0;
}
