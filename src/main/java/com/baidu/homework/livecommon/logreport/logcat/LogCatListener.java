/*
 * Declares the callback that receives each batch of log models taken from the cache.
 */
package com.baidu.homework.livecommon.logreport.logcat;

import com.baidu.homework.livecommon.logreport.logcat.model.LogCatModel;

import java.util.List;

public interface LogCatListener
{
    interface Callback
    {
        void onLogs(List<LogCatModel> logs);
    }
}
