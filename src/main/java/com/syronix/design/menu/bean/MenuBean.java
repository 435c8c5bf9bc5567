/*
 * Serializable menu entry holding a label, a selected flag and an integer id, exposed through
 * MenuItem. getItemText, getItemSelected and getItemId each first offer the call to the Robust
 * PatchProxy and fall back to the plain getters. setItemSelected writes the flag directly with no
 * patch check. MenuAdapter reads the id as an icon drawable resource, with 0 meaning no icon.
 */
package com.syronix.design.menu.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.menu.api.MenuItem;

import java.io.Serializable;
import java.util.List;

public class MenuBean implements MenuItem, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A fixed serial version keeps instances written earlier readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 6043532527435995368L;
    private int id;
    /**
     * Empty only for the no-argument constructor; the three-argument constructor stores whatever
     * it is given, including null.
     */
    private String contentTxt = "";
    private boolean isSelected;

    public MenuBean(String contentTxt, boolean isSelected, int id) {
        this.contentTxt = contentTxt;
        this.isSelected = isSelected;
        this.id = id;
    }

    public MenuBean() {
    }

    public String getContentTxt() {
        return contentTxt;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getItemText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11437, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getContentTxt();
    }

    @Override
    public boolean getItemSelected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11438, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return isSelected();
    }

    @Override
    public void setItemSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public int getItemId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11439, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Because the adapter calls setImageResource with this value, any nonzero id must be a
        // valid drawable resource.
        return getId();
    }

    @Override
    public List<? extends MenuItem> getIItemData() {
        // Returns null rather than an empty list, so callers must check before iterating.
        return null;
    }
}
