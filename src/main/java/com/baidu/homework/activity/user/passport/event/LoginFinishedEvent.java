package com.baidu.homework.activity.user.passport.event;

/**
 * Posted on the event bus once a login has ended; every open login screen closes on it.
 */
public class LoginFinishedEvent {
}
