/*
 * Hybrid page contract with one extra callback for live web events.
 */
package com.baidu.homework.activity.live.web;

import com.syronix.page.HybridPage;

public interface LiveWebCallback extends HybridPage {
    void onLiveWebEvent();
}
