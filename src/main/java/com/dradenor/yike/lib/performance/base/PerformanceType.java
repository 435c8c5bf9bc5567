package com.dradenor.yike.lib.performance.base;

public enum PerformanceType {
    /**
     * Each index matches its declaration order, from 0 for SIGNAL to 8 for APPSTATE.
     */
    SIGNAL(0), CPU(1), MEMORY(2), FPS(3), THREAD(4), FD(5), NETWORK(6), CATON(7), APPSTATE(8);

    public int index;

    PerformanceType(int index) {
        this.index = index;
    }

}
