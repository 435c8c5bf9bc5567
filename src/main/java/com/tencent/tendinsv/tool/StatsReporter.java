/*
 * Declares a callback that receives an outcome's success flag, code, duration and timestamps.
 */
package com.tencent.tendinsv.tool;

import android.content.Context;

public abstract class StatsReporter {
    public abstract void report(Context context, boolean success, int code, long timeCost, long startTimeStamp, long endTimeStamp);
}
