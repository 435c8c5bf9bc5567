/*
 * A plain row model for the user centre list. UserListAdapter reads type to choose the row layout
 * and to decide whether the row can be clicked.
 */
package com.baidu.homework;

/**
 * One row of the user center list: an entry (type {@link #TYPE_ITEM}), which the page tells apart
 * by its icon, or the gap between two groups of entries (type {@link #TYPE_DIVIDER}).
 */
public class UserCenterItem {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_DIVIDER = 1;

    public int type = TYPE_ITEM;
    public int iconRes;
    public String name = "";
    public String desc = "";

    public UserCenterItem(int iconRes, String name, String desc) {
        this.iconRes = iconRes;
        this.name = name;
        // A null desc becomes empty text, so the adapter can hide the hint without its own null
        // check.
        this.desc = desc == null ? "" : desc;
    }

    public static UserCenterItem divider() {
        // A divider carries no icon, name or hint; only its type is used.
        UserCenterItem item = new UserCenterItem(0, "", "");
        item.type = TYPE_DIVIDER;
        return item;
    }
}
