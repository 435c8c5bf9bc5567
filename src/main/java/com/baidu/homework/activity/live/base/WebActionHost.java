/*
 * Declares a host's extra parameter map and the delivery of an integer result to an action
 * listener.
 */
package com.baidu.homework.activity.live.base;

import com.baidu.homework.common.ui.widget.HybridWebView;

import java.util.HashMap;

public interface WebActionHost {
    HashMap<String, Object> getExtraParams();

    void sendResult(HybridWebView.ActionListener actionListener, int result);
}
