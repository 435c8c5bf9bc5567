/*
 * Base of the keyed events: each subclass passes its own type string and the caller's apiKey,
 * which has no setter. ext1, ext2 and content start null and are set freely.
 */
package com.syronix.rlog.logger;

/**
 * An event under a reporting key, with two free extra fields and a content field.
 */
public class CommonBaseEvent extends BaseEvent {
    private String apiKey;
    private String ext1;
    private String ext2;
    private String content;

    public CommonBaseEvent(String type, String apiKey) {
        super(type);
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String getExt2() {
        return ext2;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
