/*
 * Carries phone-check results: entry flag, login type, spam type and URL.
 */
package com.dradenor.api.entity;

public class CheckPhoneStatus {
    public CheckPhoneStatus(long showEntry, int loginType, int spamType, String spamUrl) {
        this.showEntry = showEntry;
        this.loginType = loginType;
        this.spamType = spamType;
        this.spamUrl = spamUrl;
    }

    /**
     * These initial values are always replaced, since field initializers run before the
     * constructor body.
     */
    public long showEntry = 0;
    public int loginType = 0;
    public int spamType = 0;
    public String spamUrl = "";
}
