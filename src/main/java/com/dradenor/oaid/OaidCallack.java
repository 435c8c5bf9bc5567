/*
 * Receives the OaidResult when a provider's request completes.
 */
package com.dradenor.oaid;

public interface OaidCallack {

    void onComplete(OaidResult result);
}
