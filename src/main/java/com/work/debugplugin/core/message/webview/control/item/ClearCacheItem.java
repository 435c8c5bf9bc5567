/*
 * Supplies the view for the clear cache tab by inflating the shared control-item layout as the
 * root view; it attaches no listeners and releases nothing on destroy.
 */
package com.work.debugplugin.core.message.webview.control.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.work.debugplugin.R;
import com.work.debugplugin.base.BasePage;

public class ClearCacheItem extends BasePage {

    public ClearCacheItem(Activity activity) {
        super(activity);
    }

    @Override
    public void createView() {
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.debug_plugin_page_message_web_control_item, null);
    }

    @Override
    protected void onDestroy() {

    }
}
