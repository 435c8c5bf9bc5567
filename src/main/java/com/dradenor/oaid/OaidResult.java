/*
 * Outcome of an id request: support and limit flags plus three id strings.
 */
package com.dradenor.oaid;

public interface OaidResult {

    boolean isLimited();

    boolean isSupported();

    String getAAID();

    String getVAID();

    String getOAID();
}
