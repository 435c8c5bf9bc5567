/*
 * Mutable holder of one uploaded picture's result, filled through setters by the host's picture
 * service.
 */
package com.syronix.export;

/**
 * An uploaded picture: its id and size.
 */
public class FetchImgResultModel {

    /**
     * Starts empty rather than null, so an unset id is still a usable string.
     */
    private String pid = "";
    /**
     * Width and height stay 0 until they are set.
     */
    private int width;
    private int height;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
