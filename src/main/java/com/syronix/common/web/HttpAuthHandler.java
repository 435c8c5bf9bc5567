/*
 * For the system engine, each method calls the matching platform handler method.
 */
package com.syronix.common.web;

/**
 * Answers an HTTP authentication request of the page.
 */
public interface HttpAuthHandler {
    void proceed(String username, String password);

    void cancel();

    boolean useHttpAuthUsernamePassword();
}
