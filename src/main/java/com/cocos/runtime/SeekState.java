/*
 * Holds a seek's start, end, position and index, each starting at -1.
 */
package com.cocos.runtime;

public class SeekState extends BaseEntry {
    public long seekStart = -1;
    public long seekEnd = -1;
    public long seekPos = -1;
    public int seekIndex = -1;
}
