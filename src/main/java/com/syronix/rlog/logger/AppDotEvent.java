/*
 * Event of type "appDot" that adds a step string, empty by default, to the fields kept by
 * CommonBaseEvent.
 */
package com.syronix.rlog.logger;

/**
 * @className AppDotEvent
 */
public class AppDotEvent extends CommonBaseEvent {
    private String step = "";

    public AppDotEvent(String apiKey) {
        super("appDot", apiKey);
    }

    //定义点位的步骤
    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }
}
