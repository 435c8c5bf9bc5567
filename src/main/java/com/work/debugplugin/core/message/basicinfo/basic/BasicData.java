/*
 * Holds an immutable key and value. The three-argument constructor also passes a type to BaseData;
 * the two-argument one uses BaseData's no-argument constructor.
 */
package com.work.debugplugin.core.message.basicinfo.basic;

import com.work.debugplugin.base.BaseData;

/**
 * 列表中的一行: 名称与取值
 */
public class BasicData extends BaseData {
    private final String key;
    private final String value;

    public BasicData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public BasicData(String key, String value, int type) {
        super(type);
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
