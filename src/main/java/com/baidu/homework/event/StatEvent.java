/*
 * Constants used as statistics event keys; each key equals the constant's own name, so
 * SYSTEM_MESSAGE_NEW reports "SYSTEM_MESSAGE_NEW".
 */
package com.baidu.homework.event;

/**
 * Statistics events of the user center's system message entry; the key is what is reported.
 */
public enum StatEvent {
    SYSTEM_MESSAGE_ENTRY_CLICK,
    SYSTEM_MESSAGE_DOT_CLICK,
    SYSTEM_MESSAGE_NEW;

    public final String key;

    StatEvent() {
        this.key = name();
    }
}
