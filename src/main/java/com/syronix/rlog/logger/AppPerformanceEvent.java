/*
 * Keyed event of type appPerf: t1 comes from the constructor and may be replaced later, and t2 to
 * t5 stay 0 until set.
 */
package com.syronix.rlog.logger;

/**
 * Up to five measured values under a reporting key; the first is given when the event is made.
 */
public class AppPerformanceEvent extends CommonBaseEvent {
    /**
     * Nothing here fixes what a slot measures or its unit; that is up to each caller and its
     * apiKey.
     */
    private long t1;
    private long t2;
    private long t3;
    private long t4;
    private long t5;

    public AppPerformanceEvent(String apiKey, long t1) {
        super("appPerf", apiKey);
        this.t1 = t1;
    }

    public long getT1() {
        return t1;
    }

    public void setT1(long t1) {
        this.t1 = t1;
    }

    public long getT2() {
        return t2;
    }

    public void setT2(long t2) {
        this.t2 = t2;
    }

    public long getT3() {
        return t3;
    }

    public void setT3(long t3) {
        this.t3 = t3;
    }

    public long getT4() {
        return t4;
    }

    public void setT4(long t4) {
        this.t4 = t4;
    }

    public long getT5() {
        return t5;
    }

    public void setT5(long t5) {
        this.t5 = t5;
    }
}
