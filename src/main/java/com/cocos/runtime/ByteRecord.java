/*
 * Plain data holder extending BaseEntry with a byte payload, flags and a length.
 */
package com.cocos.runtime;

public class ByteRecord extends BaseEntry {

    public byte[] data;
    public int flags;
    public long length;
}
