/*
 * Declares a callback that receives a duration together with its start and end timestamps.
 */
package com.tencent.tendinsv.tool;

import android.content.Context;

public abstract class TimingReporter {
    public abstract void report(Context context, long currentTimeCost, long startTimeStamp, long endTimeStamp);
}
