/*
 * Callbacks for link state; binder death defaults to doing nothing.
 */
package com.dradenor.communication.core.connect.listener;

public interface IServerConnect {

    void serviceConnect();

    void serviceDisconnect();

    default void onBinderDied() {

    }

}
