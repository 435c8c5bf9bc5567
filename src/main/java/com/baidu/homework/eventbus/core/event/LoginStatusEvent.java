/*
 * Immutable; a subscriber receives it by declaring a LoginStatusEvent parameter.
 */
package com.baidu.homework.eventbus.core.event;

/** Posted when the user logs in or out. */
public class LoginStatusEvent {
    public final boolean isLogin;

    public LoginStatusEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
