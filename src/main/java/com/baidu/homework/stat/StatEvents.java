/*
 * Each constant's id is its own name, set in the constructor, so renaming a constant changes the
 * event that is reported.
 */
package com.baidu.homework.stat;

/**
 * Statistics events of the settings page and its evaluate prompt; the id is what is reported.
 */
public enum StatEvents {
    SETTING_PAGE_SHOW,
    EVALUATE_SHOW,
    EVALUATE_FEEDBACK_CLICK,
    EVALUATE_RATE_CLICK;

    public final String id;

    StatEvents() {
        this.id = name();
    }
}
