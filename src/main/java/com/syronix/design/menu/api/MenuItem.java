/*
 * Contract for a menu entry: label, selected flag, integer id and a list of child entries.
 */
package com.syronix.design.menu.api;

import java.util.List;

public interface MenuItem {

    String getItemText();

    boolean getItemSelected();

    void setItemSelected(boolean isSelect);

    int getItemId();

    List<? extends MenuItem> getIItemData();

}
