package com.cocos.runtime;

/**
 * Marker interface with a shared empty instance.
 */
public interface NullSentinel {
    /**
     * One shared instance lets callers compare with == instead of using null.
     */
    NullSentinel EMPTY = new NullSentinel() {};
}
