/*
 * Empty common supertype for the entry classes, with no fields or behaviour.
 */
package com.work.debugplugin.core.dispatcher.event.entry;

public class BaseEntry {
    public BaseEntry() {
    }
}
