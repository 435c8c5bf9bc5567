/*
 * Plain holder for a byte range and its retry counters, with no behaviour.
 */
package com.cocos.runtime;

public class TransferRange extends BaseEntity {
    public int retryCount;
    public long firstByte;
    public long lastByte;
    public int maxRetries;
}
