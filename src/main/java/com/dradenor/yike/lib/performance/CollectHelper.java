/*
 * Lists the performance collectors the library can run, mapping each PerformanceType to the
 * collector class that handles it. It returns classes rather than instances, so creating the
 * collectors is left to the caller. A LinkedHashMap keeps the insertion order, so iteration goes
 * FPS, memory, CPU, network, caton, then app state.
 */
package com.dradenor.yike.lib.performance;

import com.dradenor.yike.lib.performance.appstate.AppStateCollect;
import com.dradenor.yike.lib.performance.base.IPerformanceCollect;
import com.dradenor.yike.lib.performance.base.PerformanceType;
import com.dradenor.yike.lib.performance.caton.CatonPerformanceCollect;
import com.dradenor.yike.lib.performance.cpu.CpuPerformanceCollect;
import com.dradenor.yike.lib.performance.fps.FPSPerformanceCollect;
import com.dradenor.yike.lib.performance.memory.MemoryPerformanceCollect;
import com.dradenor.yike.lib.performance.net.NetPerformanceCollect;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 描述：数据采集辅助类
 */
public class CollectHelper {
    /**
     * Builds a new six-entry mutable map on every call, so changes a caller makes never affect
     * later calls.
     */
    public static Map<PerformanceType, Class<? extends IPerformanceCollect>> getCollectClass() {
        Map<PerformanceType, Class<? extends IPerformanceCollect>> dataMap = new LinkedHashMap<>();

        dataMap.put(PerformanceType.FPS, FPSPerformanceCollect.class);
        dataMap.put(PerformanceType.MEMORY, MemoryPerformanceCollect.class);
        dataMap.put(PerformanceType.CPU, CpuPerformanceCollect.class);
        dataMap.put(PerformanceType.NETWORK, NetPerformanceCollect.class);
        dataMap.put(PerformanceType.CATON, CatonPerformanceCollect.class);
        dataMap.put(PerformanceType.APPSTATE, AppStateCollect.class);

        return dataMap;
    }
}
