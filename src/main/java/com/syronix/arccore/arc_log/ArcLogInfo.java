/*
 * A plain mutable holder of a tag, a level and a timestamp.
 */
package com.syronix.arccore.arc_log;

/**
 * The record header that goes with one block of log data written through ArcLog.
 */
public class ArcLogInfo {
    public String tag;
    public int level;
    public long timestamp;
}
