/*
 * Holds the type given at construction and the common fields that fill completes; subclasses add
 * their own payloads.
 */
package com.syronix.rlog.logger;

/**
 * One remote log record. The device and user fields are filled by EventDispatcher from the
 * LoggerSettings when the event is dispatched; the time is kept if the caller set it.
 */
public class BaseEvent {
    private String type;
    private long time;
    private String appId;
    private String appName;
    private String uid;
    private String did;
    private String adid;
    /**
     * transient, so Java serialization leaves it out.
     */
    private transient boolean sendImmediately;

    public BaseEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * An event marked here is sent on its own at once instead of waiting for a batch.
     */
    public void sendImmediately(boolean sendImmediately) {
        this.sendImmediately = sendImmediately;
    }

    public boolean isSendImmediately() {
        return sendImmediately;
    }

    void fill(LoggerSettings settings, RLogConfig config) {
        // A time of 0 counts as unset and becomes now; any other value, even 1, is kept.
        if (time == 0) {
            time = System.currentTimeMillis();
        }
        // A null config leaves appId and appName as they were, but settings is read
        // unconditionally and must not be null.
        if (config != null) {
            appId = config.getAppId();
            appName = config.getAppName();
        }
        uid = settings.getUid();
        did = settings.getDeviceId();
        adid = settings.getADid();
    }
}
