/*
 * Supplies a View on request through its single method.
 */
package com.work.debugplugin.config.listener;

import android.view.View;

/**
 * 定制面板的能力
 */
public interface ViewProvider {

    View getView();
}
