/*
 * Keeps named wall-clock timers in a single process-wide instance. startTimer creates or restarts
 * an entry in the timers map, and stopTimer returns that entry's elapsed milliseconds and drops
 * it, so each start is meant to be closed by one stop with the same name.
 */
package com.baidu.homework.livecommon.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名称统计计时器的耗时：开始计时记录起点，停止计时返回总时长并移除该计时器。
 */
public class TimeRecorder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Per-name state: the time already counted, whether the timer is paused, and the wall-clock
     * point from which running time is measured.
     */
    public static final class TimerEntry{
        public long accumulatedTime = 0;
        public boolean paused = false;
        public long startTime = System.currentTimeMillis();
    }

    private static TimeRecorder instance;

    //timers用于存储所有的计时器
    private Map<String, TimerEntry> timers = new HashMap<>();

    private TimeRecorder() {

    }

    /**
     * Creates the instance lazily on the first call and returns that same instance on every later
     * call.
     */
    public static TimeRecorder getInstance(){
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], null, TimeRecorder.changeQuickRedirect, true, 7767, new Class[0], TimeRecorder.class);
        if (patch.isSupported) {
            return (TimeRecorder) patch.result;
        }
        if(instance == null){
            instance = new TimeRecorder();
        }
        return instance;
    }


    public void startTimer(String timerName){
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{timerName}, this, TimeRecorder.changeQuickRedirect, false, 7768, new Class[]{String.class}, Void.TYPE);
        if (patch.isSupported) {
            return;
        }
        //对同一个计时器来说，开始计时和重新开始计时(恢复计时)可以看做是一样的
        TimerEntry entry = timers.get(timerName);
        // A new entry starts from zero. An existing one keeps its accumulatedTime, but its start
        // point moves to now, so running time from before the restart is not counted.
        if(entry == null){
            entry = new TimerEntry();
            entry.accumulatedTime = 0;
        }
        //最后确保timer的状态和起点是正确的
        entry.paused = false;
        entry.startTime = System.currentTimeMillis();

        timers.put(timerName, entry);

    }

    /**
     * 停止timer并返回总耗时
     * @param timerName
     * @return 耗时
     */
    public long stopTimer(String timerName){
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{timerName}, this, TimeRecorder.changeQuickRedirect, false, 7770, new Class[]{String.class}, Long.TYPE);
        if (patch.isSupported) {
            return ((Long) patch.result).longValue();
        }
        // Null or empty names, and names with no entry, return 0 without touching the map.
        if(TextUtils.isEmpty(timerName)){
            return 0;
        }
        TimerEntry entry = timers.get(timerName);
        if(entry == null){
            return 0;
        }
        // Elapsed time is accumulatedTime plus, while running, now minus startTime: a timer
        // started at 1000 and stopped at 4500 gives 3500 ms.
        long time = entry.accumulatedTime;
        if(!entry.paused){
            time += (System.currentTimeMillis() - entry.startTime);
        }

        //不再维护该timer
        timers.remove(timerName);

        return time;
    }

}
