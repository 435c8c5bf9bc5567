/*
 * Subscribes when constructed to signals 16 and 17 and passes each one on through dispatchError,
 * which WebViewPage's listener uses to switch to the Action page and then to its Debug (16) or
 * List (17) tab.
 */
package com.work.debugplugin.core.message.webview;

import com.work.debugplugin.base.DataSubscriber;
import com.work.debugplugin.core.dispatcher.event.DispatchEvent;
import com.work.debugplugin.core.message.webview.action.actionlist.ActionData;

import java.util.ArrayList;

public class ActionEventHandler extends DataSubscriber<ActionData> {

    public ActionEventHandler(){
        subscribe();
    }
    @Override
    protected void registerSignals(ArrayList<Integer> signals) {
        signals.add(16);
        signals.add(17);
    }

    @Override
    public void onEvent(DispatchEvent dispatchEvent) {
        int eventCode = dispatchEvent.getCode();
        if (eventCode == 16 || eventCode == 17) {
            dispatchError(dispatchEvent.getCode());
        }
    }

    @Override
    public void release() {

    }
}
