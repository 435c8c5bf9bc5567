/*
 * Serializable base for models that turn their contents into a string-keyed map.
 */
package com.dradenor.yike.lib.performance.base;

import java.io.Serializable;
import java.util.Map;

public abstract class LiveData implements Serializable {

    /**
     * 暂时使用Map一个临时的数据模型
     */
    public abstract Map<String, Object> generateRoomData();
}
