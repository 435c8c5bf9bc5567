/*
 * Has only getters and no constructor or setters, so an instance made with new has null text and
 * URL and zero for the type and sizes.
 */
package com.syronix.design.tabbar.indicators;

/**
 * One tab of a tab bar: its text, or for meta type 1 a picture of the given size.
 */
public class TabItem {
    private String text;
    private int metaType;
    private String picUrl;
    private int imgWidth;
    private int imgHeight;

    public String getText() {
        return text;
    }

    public int getMetaType() {
        return metaType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }
}
