/*
 * Stand-in for Baidu SAPI's Sex (the account SDK is not served): a user's sex, sent by its
 * ordinal (0 unknown, 1 male, 2 female, as the app's gender codes read).
 */
package com.baidu.sapi2.social.config;

public enum Sex {
    UNKNOWN,
    MALE,
    FEMALE
}
