/*
 * Abstract base type with no members beyond an empty no-argument constructor.
 */
package com.cocos.runtime;

public abstract class BaseEntry {
    public BaseEntry() {

    }
}
