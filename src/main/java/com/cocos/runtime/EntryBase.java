/*
 * Extends BaseEntry with a public long offset field.
 */
package com.cocos.runtime;

public class EntryBase extends BaseEntry {
    public long offset;
}
