/*
 * Holds a row of string cells in a list that is never null: setData stores the given list itself
 * and swaps null for an empty one.
 */
package com.work.debugplugin.core.message.database.view;

import com.work.debugplugin.base.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据表的一行 (第一行为列名)
 */
public class DatabaseData extends BaseData {
    private List<String> data = new ArrayList<>();

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data == null ? new ArrayList<String>() : data;
    }
}
