/*
 * Keeps a persistent history of API calls for the web action history page, loaded from the cache
 * store at construction and written back after each change. New call events add a row unless an
 * equal row is already present, capping the list, while clear and delete events remove rows; every
 * change is dispatched to the subscribed page and saved under the same cache key.
 */
package com.work.debugplugin.core.message.webview.action.history;

import com.work.debugplugin.base.DataSubscriber;
import com.work.debugplugin.core.dispatcher.event.DispatchEvent;
import com.work.debugplugin.core.dispatcher.event.entry.RequestEntry;
import com.work.debugplugin.core.message.webview.action.actionlist.ActionData;
import com.work.debugplugin.util.CacheStore;

import java.util.ArrayList;

public class ActionHistoryManager extends DataSubscriber<ActionData> {

    /**
     * Restored from cache in the constructor, so history survives process restarts.
     */
    private ArrayList<ActionData> actions = new ArrayList<>();

    private ArrayList<DispatchEvent> pendingRequests = new ArrayList<>();

    private ActionHistoryManager() {
        // The cache may return null when nothing was saved yet, in which case history starts
        // empty.
        ArrayList<ActionData> list = (ArrayList<ActionData>) CacheStore.loadActionList("action_history");
        if (list != null) {
            actions.addAll(list);
        }
    }

    public static class Holder {
        static ActionHistoryManager INSTANCE = new ActionHistoryManager();
    }

    public static ActionHistoryManager getInstance() {
        return ActionHistoryManager.Holder.INSTANCE;
    }

    @Override
    protected void registerSignals(ArrayList<Integer> signals) {
        //发起api调用记录
        signals.add(10);

        //页面数据清除监听
        signals.add(12);
        //缓存数据删除监听
        signals.add(14);
    }

    public ArrayList<ActionData> getActions() {
        return actions;
    }

    @Override
    public void release() {
        if (actions != null) {
            actions.clear();
        }
    }

    @Override
    public void onEvent(DispatchEvent event) {
        int code = event.getCode();
        if (code == 10) {
            // Kept alongside the row; this list is only appended to here.
            pendingRequests.add(event);
            RequestEntry requestEntry = (RequestEntry) event.getData();
            ActionData actionData = new ActionData(requestEntry.getUrl(), requestEntry.getBody());
            // History rows show delete and edit controls, unlike rows in the live action list.
            actionData.setShowDel(true);
            actionData.setShowEdit(true);
            actionData.setResponse("");

            // Duplicates are judged by ActionData.equals, so repeating the same call does not add
            // a second row.
            if (!containsAction(actionData)) {
                // At 51 rows the oldest is dropped before the new one is added, so at most 51 rows
                // are kept and saved.
                if (actions.size() > 50) {
                    actions.remove(0);
                }
                actions.add(actionData);
                dispatchData(actions);
                CacheStore.saveObject("action_history", actions);
            }

        } else if (code == 12) {
            // Clearing only happens while isReady() holds, so a clear sent while the history page
            // isn't ready leaves history intact.
            if (isReady()) {
                actions.clear();
                dispatchData(actions);
                CacheStore.saveObject("action_history", actions);
            }
        } else if (code == 14) {
            ActionData cacheData = (ActionData) event.getData();
            // Removal also relies on ActionData.equals; the list is re-dispatched and saved even
            // if nothing matched.
            actions.remove(cacheData);
            dispatchData(actions);
            CacheStore.saveObject("action_history", actions);

        }
    }


    private boolean containsAction(ActionData actionData) {
        for (ActionData data : actions) {
            if (data.equals(actionData)) {
                return true;
            }
        }
        return false;
    }

}
