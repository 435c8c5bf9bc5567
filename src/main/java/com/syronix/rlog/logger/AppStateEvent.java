/*
 * Keyed event of type appState with no fields of its own.
 */
package com.syronix.rlog.logger;

/**
 * A state change of the app under a reporting key.
 */
public class AppStateEvent extends CommonBaseEvent {
    public AppStateEvent(String apiKey) {
        super("appState", apiKey);
    }
}
