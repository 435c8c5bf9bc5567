/*
 * Holds one chunk's index, start and length, plus a last offset that starts at -1.
 */
package com.cocos.runtime;

public class ChunkState extends BaseEntry {
    public int chunkIndex;
    public long chunkStart;
    public long chunkLength;

    public long lastOffset = -1;
}
