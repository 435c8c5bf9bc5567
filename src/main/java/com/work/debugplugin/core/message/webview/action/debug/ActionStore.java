/*
 * Keeps the single most recent action received on signal 15 and publishes it to one listener,
 * which DebugView uses to fill its form. Access goes through a lazily created singleton. Each
 * accepted event replaces the list contents with a new ActionData built from the request's URL and
 * body.
 */
package com.work.debugplugin.core.message.webview.action.debug;

import com.work.debugplugin.base.DataSubscriber;
import com.work.debugplugin.core.dispatcher.event.DispatchEvent;
import com.work.debugplugin.core.dispatcher.event.entry.RequestEntry;
import com.work.debugplugin.core.message.webview.action.actionlist.ActionData;

import java.util.ArrayList;

public class ActionStore extends DataSubscriber<ActionData> {

    public static class Holder {
        static ActionStore instance = new ActionStore();
    }

    public static ActionStore getInstance() {
        return ActionStore.Holder.instance;
    }

    private ArrayList<ActionData> actions = new ArrayList<>();

    private ActionStore() {
    }

    @Override
    protected void registerSignals(ArrayList<Integer> signals) {
        signals.add(15);
    }

    @Override
    public void release() {
        if(null != actions) {
            actions.clear();
        }
    }

    @Override
    public void onEvent(DispatchEvent dispatchEvent) {
        if (dispatchEvent.getCode() == 15) {
            // Events are taken only when isReady() returns false; otherwise the previous action
            // stays.
            if (!isReady()) {
                // Cleared before adding, so the dispatched list holds exactly one element, which
                // DebugView reads as index 0.
                actions.clear();
                RequestEntry requestEntry = (RequestEntry) dispatchEvent.getData();
                ActionData actionData = new ActionData(requestEntry.getUrl(), requestEntry.getBody());
                actions.add(actionData);
                dispatchData(actions);
            }
        }
    }

}
