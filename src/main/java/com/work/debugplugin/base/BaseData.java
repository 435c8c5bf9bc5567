/*
 * Serializable list entry whose type tells adapters which kind of row it is; the type defaults to
 * 1, the content type.
 */
package com.work.debugplugin.base;

import java.io.Serializable;

public class BaseData implements Serializable{
    private static final long serialVersionUID = -5809782578272943999L;

    public int type = 1;

    public BaseData() {
    }

    public BaseData(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
