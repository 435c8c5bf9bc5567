/*
 * Holds an H5 plugin's display settings as eight int fields read from a JSON object, with a
 * copying constructor and value equality over the same fields. parseLayoutData reads each field by
 * its key constant, and H5DataBuilder writes those same constants when it builds a plugin's
 * display object. Absent keys read as 0.
 */
package com.syronix.plugin.model;

import org.json.JSONObject;

public class H5LayoutData {
    public static final String KEY_LIVE_AREA = "liveArea";
    public static final String KEY_DISPLAY_LIVE = "displayLive";
    public static final String KEY_WIDTH = "width";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_DISPLAY_TYPE = "displaytype";
    public static final String KEY_ALIGN = "align";
    public static final String KEY_RATE = "useRate";
    public static final String KEY_LEVEL = "level";

    //区域类型
    public static final int LIVE_AREA_DEFAULT = 0;
    /**
     * Values for liveArea: H5DataBuilder.showArea writes 1 when isLecture is true and 0 otherwise.
     */
    public static final int LIVE_AREA_LECTURE = 1;//课件区

    public int liveArea;
    public int displayLive;
    public int width;
    public int height;
    public int displaytype;
    public int align;
    public int useRate;
    public int level;

    public H5LayoutData() {
    }

    /**
     * Copies all eight values field by field. layoutData must be non-null, or the first read
     * throws NullPointerException.
     */
    public H5LayoutData(H5LayoutData layoutData) {
        this.liveArea = layoutData.liveArea;
        this.displayLive = layoutData.displayLive;
        this.width = layoutData.width;
        this.height = layoutData.height;
        this.displaytype = layoutData.displaytype;
        this.align = layoutData.align;
        this.useRate = layoutData.useRate;
        this.level = layoutData.level;
    }

    /**
     * Always returns a new object. A null argument leaves every field at 0, and optInt yields 0
     * for any absent key, so {"width":300} gives width=300 with every other field 0.
     */
    public static H5LayoutData parseLayoutData(JSONObject jsonObject) {
        H5LayoutData layoutData = new H5LayoutData();
        if (jsonObject != null) {
            layoutData.liveArea = jsonObject.optInt(KEY_LIVE_AREA);
            layoutData.displayLive = jsonObject.optInt(KEY_DISPLAY_LIVE);
            layoutData.displaytype = jsonObject.optInt(KEY_DISPLAY_TYPE);
            layoutData.align = jsonObject.optInt(KEY_ALIGN);
            layoutData.width = jsonObject.optInt(KEY_WIDTH);
            layoutData.height = jsonObject.optInt(KEY_HEIGHT);
            layoutData.useRate = jsonObject.optInt(KEY_RATE);
            layoutData.level = jsonObject.optInt(KEY_LEVEL);
        }
        return layoutData;
    }

    /**
     * Compares exactly the fields the copy constructor copies, so a copy equals its source until
     * one of them is changed.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        H5LayoutData that = (H5LayoutData) o;
        return liveArea == that.liveArea &&
            displayLive == that.displayLive &&
            width == that.width &&
            height == that.height &&
            displaytype == that.displaytype &&
            align == that.align &&
            useRate == that.useRate &&
            level == that.level;
    }

    @Override
    public String toString() {
        return "H5LayoutData{" +
            "liveArea=" + liveArea +
            ", displayLive=" + displayLive +
            ", width=" + width +
            ", height=" + height +
            ", displaytype=" + displaytype +
            ", align=" + align +
            ", useRate=" + useRate +
            ", level=" + level +
            '}';
    }
}
