/*
 * Serializable record that pairs a key and a string form of dot data with optional performance or
 * signal extensions and the DotData itself.
 */
package com.dradenor.yike.lib.performance;

import com.dradenor.yike.dot.database.base.DotData;
import com.dradenor.yike.lib.performance.ext.PerformanceExt;
import com.dradenor.yike.lib.performance.ext.SignalExt;

import java.io.Serializable;

public class SourceData implements Serializable {

    public String key;
    public String dotDataStr;

    public PerformanceExt performanceExt;
    public SignalExt signalExt;
    public DotData dotData;
}
