/*
 * Mutable MenuItem filled in through setters that carries only an id and a text. getItemText and
 * getItemId go through the Robust PatchProxy before falling back to the plain getters. No
 * selection state is kept, so getItemSelected always returns false and setItemSelected discards
 * its argument.
 */
package com.syronix.design.menu.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.menu.api.MenuItem;

import java.util.List;

public class SimpleMenuItem implements MenuItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays 0 until setId is called, which MenuAdapter treats as no icon.
     */
    private int id;
    /**
     * Stays null until setText is called, and getItemText then returns null.
     */
    private String text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String getItemText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11443, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getText();
    }

    @Override
    public boolean getItemSelected() {
        return false;
    }

    @Override
    public void setItemSelected(boolean isSelect) {

    }

    @Override
    public int getItemId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11444, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getId();
    }

    @Override
    public List<? extends MenuItem> getIItemData() {
        // Never has child entries and returns null, not an empty list.
        return null;
    }
}
