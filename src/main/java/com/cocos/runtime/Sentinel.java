/*
 * Declares a shared EMPTY instance that implements the interface with no behavior.
 */
package com.cocos.runtime;

public interface Sentinel {
    Sentinel EMPTY = new Sentinel() {
    };
}
