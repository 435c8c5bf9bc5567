package com.syronix.plugin.listener;

import android.view.ViewGroup;

/**
 * Supplies the lecture area, and optionally a parent view per layout type, for hosting H5 plugin
 * views.
 */
public interface IGetLectureAreaListener {
    /**
     * 课件区实现，返回值不能为空
     */
    ViewGroup getLectureArea();

    /**
     * 若要在课件区上添加视图，可重写此方法
     * @param layoutType 视图所在区域类型
     * @return 父视图
     */
    ViewGroup getCustomParent(int layoutType);
}
