/*
 * Builds the list of request rows for the web action view by pairing request events with response
 * events and pushing the list, filtered or not, to the subscribed page. Requests and responses may
 * arrive in either order: whichever arrives first waits in a pending list until its partner
 * arrives, keyed by the request's extra value and the response's key. A filter event rebuilds a
 * filtered copy from the full list, and from then on both new rows and response updates are
 * dispatched from that copy. Clearing and filter changes take effect only while the state manager
 * reports 20 or 21.
 */
package com.work.debugplugin.core.message.webview.action.actionlist;

import android.text.TextUtils;
import android.util.Log;

import com.work.debugplugin.base.DataSubscriber;
import com.work.debugplugin.core.dispatcher.event.DispatchEvent;
import com.work.debugplugin.core.dispatcher.event.entry.RequestEntry;
import com.work.debugplugin.core.dispatcher.event.entry.TaggedEntry;
import com.work.debugplugin.core.filter.FilterRequest;
import com.work.debugplugin.util.StateManager;

import java.util.ArrayList;

public class ActionListManager extends DataSubscriber<ActionData> {

    /**
     * Current filter; null means the full list is what gets dispatched, non-null means
     * filteredActions is.
     */
    private FilterRequest filter;

    /**
     * All recorded rows in arrival order; a row is added here as soon as its request arrives, even
     * if its response is still pending.
     */
    private ArrayList<ActionData> actions = new ArrayList<>();

    private ArrayList<ActionData> filteredActions = new ArrayList<>();

    /**
     * Parallel to pendingActions: entry i here is the request for row i there, so both lists must
     * always be added to and removed from together.
     */
    private ArrayList<RequestEntry> pendingRequests = new ArrayList<>();

    private ArrayList<ActionData> pendingActions = new ArrayList<>();

    /**
     * Responses that arrived before their request, held until a request whose extra equals the
     * response key shows up.
     */
    private ArrayList<TaggedEntry> pendingResponses = new ArrayList<>();

    /**
     * Static and only emptied by the clear-filter event, so every exclude tag seen since the last
     * clear keeps excluding rows.
     */
    private static ArrayList<String> filterNames = new ArrayList<>();

    private ActionListManager() {
    }

    public static class Holder {
        /**
         * Holder idiom: the JVM creates the instance on first getInstance() call.
         */
        static ActionListManager INSTANCE = new ActionListManager();
    }

    public static ActionListManager getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    protected void registerSignals(ArrayList<Integer> signals) {
        //请求、响应
        signals.add(3);
        signals.add(4);

        //过滤
        signals.add(8);

        //清除过滤
        signals.add(9);

        //清除消息
        signals.add(12);
    }


    public ArrayList<ActionData> getActions() {
        return actions;
    }

    private static void addFilterName(String name) {
        filterNames.add(name);
    }

    private static void clearFilterNames() {
        filterNames.clear();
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
        if (code == 3) {
            RequestEntry requestEntry = (RequestEntry) event.getData();
            // The row starts with an empty response so it can be shown at once and filled in
            // later.
            ActionData actionData = new ActionData(requestEntry.getUrl(), requestEntry.getBody());
            actionData.setResponse("");
            actionData.setRequestParams(requestEntry.getParams());
            TaggedEntry response = null;
            // A response that came first is matched by key and consumed, so the row is complete
            // immediately and nothing is left pending.
            for (TaggedEntry item : pendingResponses) {
                if (item.getKey().equals(requestEntry.getExtra())) {
                    response = item;
                    break;
                }
            }
            if (response != null) {
                actionData.setResponse(response.getValue());
                pendingResponses.remove(response);
            } else {
                pendingRequests.add(requestEntry);
                pendingActions.add(actionData);
            }

            // Cap check happens before adding: at 51 rows the oldest is dropped and the new one
            // added, so the list holds at most 51.
            if (actions.size() > 50) {
                actions.remove(0);
            }
            actions.add(actionData);
            addAndNotify(actionData);
        } else if (code == 4) {
            TaggedEntry taggedEntry = (TaggedEntry) event.getData();
            RequestEntry request = null;
            // First match wins; the request's extra is compared with equals, so a null extra on a
            // pending request would throw here.
            for (RequestEntry item : pendingRequests) {
                if (item.getExtra().equals(taggedEntry.getKey())) {
                    request = item;
                    break;
                }
            }
            if (request != null) {
                // A request without a pending match was already added as its own row in the code 3
                // branch, so that row only gets its response filled in here.
                int index = pendingRequests.indexOf(request);
                // The index is taken before either removal, so removing from pendingActions first
                // and then pendingRequests at the same index keeps both lists aligned.
                ActionData actionData = pendingActions.remove(index);
                actionData.setResponse(taggedEntry.getValue());
                pendingRequests.remove(index);
                // No row is added; the row object already in the list was mutated, so re-sending
                // the visible list is enough to show the response.
                dispatchData(filter != null ? filteredActions : actions);
            } else {
                pendingResponses.add(taggedEntry);
            }
        } else if (code == 12) {
            int conState = StateManager.getInstance().getState();
            // Outside states 20 and 21 the clear event is ignored and rows are kept.
            if (conState == 21 || conState == 20) {
                actions.clear();
                filteredActions.clear();
                dispatchData(actions);
            }

        } else if (code == 8) {
            int conState = StateManager.getInstance().getState();
            if (conState == 21 || conState == 20) {
                filter = (FilterRequest) event.getData();
                Log.e("debug_plugin_filter", "Log view 可见，bean " + filter);
                // Filtering works over the full list, so rows recorded before the filter was set
                // are included too.
                rebuildFiltered();
                dispatchData(filteredActions);
            }
        } else if (code == 9) {
            int conState = StateManager.getInstance().getState();
            if (conState == 21 || conState == 20) {
                filter = null;
                // This is the only place the accumulated exclude names are reset.
                clearFilterNames();
                filteredActions.clear();
                dispatchData(actions);
            }
        }
    }

    private void addAndNotify(ActionData logData) {
        // With a filter set, the filtered list is still re-dispatched even when the new row
        // doesn't match.
        if (filter != null) {
            if (matchesFilter(logData)) {
                filteredActions.add(logData);
            }
            dispatchData(filteredActions);
        } else {
            dispatchData(actions);
        }
    }

    private void rebuildFiltered() {
        filteredActions.clear();
        for (ActionData logData : actions) {
            if (matchesFilter(logData)) {
                filteredActions.add(logData);
            }
        }
    }

    /**
     * A non-empty keyword is matched against the action name, as the console and log lists do.
     */
    private boolean matchesFilter(ActionData actionData) {
        boolean matchApiName = false;
        // Keyword match is a substring test on the action name, e.g. keyword "user" matches
        // "getUserInfo" only if case matches.
        if (!TextUtils.isEmpty(filter.getKeyword())) {
            String apiName = filter.getKeyword();
            if (actionData.getActionName().contains(apiName)) {
                matchApiName = true;
            }
        }
        String filterName = filter.getExcludeTag();
        // When an exclude tag is set the keyword result is ignored entirely; the row matches
        // unless its name equals one of the collected exclude names.
        if (!TextUtils.isEmpty(filterName)) {
            //有排除项时，只要未被排除即视为匹配
            addFilterName(filterName);
            for (String name : filterNames) {
                if (!TextUtils.isEmpty(name) && actionData.getActionName().equals(name)) {
                    return false;
                }
            }
            return true;
        }
        return matchApiName;
    }
}
