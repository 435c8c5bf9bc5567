/*
 * Event of type appTrace with no reporting key; all fields but cost are fixed at construction, and
 * cost stays 0 without setCost.
 */
package com.syronix.rlog.logger;

/**
 * A network trace: its tag, event id, trace type, message and cost in milliseconds.
 */
public class AppTraceEvent extends BaseEvent {
    private String tag;
    private String evid;
    private String traceType;
    private String msg;
    private int cost;

    public AppTraceEvent(String tag, String evid, String traceType, String msg) {
        super("appTrace");
        this.tag = tag;
        this.evid = evid;
        this.traceType = traceType;
        this.msg = msg;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }
}
