/*
 * A checked exception with a message, and optionally the failure that caused it.
 */
package com.syronix.hybrid.plugin.exception;

/**
 * A plugin named in the action tables cannot be loaded or has no such action.
 */
public class PluginLoadException extends Exception {

    public PluginLoadException(String message) {
        super(message);
    }

    public PluginLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
