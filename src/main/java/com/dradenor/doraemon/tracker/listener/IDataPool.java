package com.dradenor.doraemon.tracker.listener;

import android.app.Activity;

import com.dradenor.doraemon.common.data.DataPage;
import com.dradenor.doraemon.common.data.GlobalDataPool;

/**
 * desc  : 数据池 监听
 */
public interface IDataPool {
    /**
     * 设置数据池
     * @param globalDataPool
     */
    void setGlobalDataPool(GlobalDataPool globalDataPool);

    /**
     * 添加数据
     * @param act
     * @param dataPage
     */
    void addDataPage(Activity act, DataPage dataPage);

}
