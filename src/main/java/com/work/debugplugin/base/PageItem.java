/*
 * Pairs a display title and an integer type with an owning BasePage; getView asks the owner for
 * its view on every call, so the owner must not be null.
 */
package com.work.debugplugin.base;

import android.view.View;

public class PageItem {
    private int type = 1;
    private String title;
    private BasePage owner;

    public PageItem(String title, BasePage owner, int type) {
        this.title = title;
        this.owner = owner;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public View getView() {
        return owner.getView();
    }

    public BasePage getOwner() {
        return owner;
    }

    public int getType() {
        return type;
    }
}
