/*
 * Keeps the in-memory log history and pushes either the full list or a filtered copy to the
 * subscribed listener. Events arrive through onEvent: code 6 appends a console entry, code 8
 * installs a FilterRequest and rebuilds filteredLogs, code 9 drops the filter, and code 12 wipes
 * the history. While a filter is set, each new entry is tested as it arrives, so filteredLogs
 * stays in step without rescanning the history. One shared instance comes from getInstance.
 */
package com.work.debugplugin.core.message.log.normal;

import android.text.TextUtils;
import android.util.Log;

import com.work.debugplugin.base.CommonLogData;
import com.work.debugplugin.base.DataSubscriber;
import com.work.debugplugin.core.dispatcher.event.DispatchEvent;
import com.work.debugplugin.core.dispatcher.event.entry.ConsoleEntry;
import com.work.debugplugin.core.filter.FilterRequest;
import com.work.debugplugin.util.StateManager;

import java.util.ArrayList;

public class LogManager extends DataSubscriber<CommonLogData> {
    /**
     * Static and cumulative: every exclude tag seen by matchesFilter stays here until a code 9
     * event clears it. Earlier exclusions therefore keep applying after new filter requests.
     */
    private static ArrayList<String> excludedTags = new ArrayList<>();
    private FilterRequest filter;
    private ArrayList<CommonLogData> logs = new ArrayList<>();
    private ArrayList<CommonLogData> filteredLogs = new ArrayList<>();

    public static class LogManagerHolder {
        /**
         * Created when the holder class is first loaded, which is on the first getInstance call.
         */
        static LogManager INSTANCE = new LogManager();
    }

    private LogManager() {
    }

    public static LogManager getInstance() {
        return LogManagerHolder.INSTANCE;
    }

    @Override
    protected void registerSignals(ArrayList<Integer> signals) {
        signals.add(6);
        signals.add(8);
        signals.add(9);
        signals.add(12);
    }

    /**
     * Returns the live list itself, which NormalLogPage hands to its adapter as the starting
     * items.
     */
    public ArrayList<CommonLogData> getLogs() {
        return logs;
    }

    private static void addExcludedTag(String tag) {
        excludedTags.add(tag);
    }

    private static void clearExcludedTags() {
        excludedTags.clear();
    }

    @Override
    protected void release() {
        if (logs != null) {
            logs.clear();
        }
    }

    @Override
    public void onEvent(DispatchEvent event) {
        int code = event.getCode();
        switch (code) {
            case 6:
                ConsoleEntry viewModel = (ConsoleEntry) event.getData();
                CommonLogData data = new CommonLogData(viewModel.getLevel(), viewModel.getLevelName(), viewModel.getSource() + "", viewModel.getMessage());
                // Drops the oldest entry before adding, so the history peaks at 501 entries. At
                // 500 entries the check fails and the add makes 501; from then on each add first
                // removes one.
                if (logs.size() > 500) {
                    logs.remove(0);
                }
                logs.add(data);
                addAndRefresh(data);
                break;
            case 8:
                // A filter request that arrives while not ready is dropped, and the previous
                // filter stays in effect.
                if (!isReady()) {
                    return;
                }
                filter = (FilterRequest) event.getData();
                Log.e("debug_plugin_filter", "Log view 可见，bean " + filter);
                refilter();
                dispatchData(filteredLogs);
                break;
            case 9:
                // Both reset codes act only when StateManager reports state 1; in any other state
                // nothing changes.
                if (StateManager.getInstance().getState() != 1) {
                    return;
                }
                filter = null;
                clearExcludedTags();
                filteredLogs.clear();
                dispatchData(logs);
                break;
            case 12:
                if (StateManager.getInstance().getState() != 1) {
                    return;
                }
                logs.clear();
                filteredLogs.clear();
                dispatchData(logs);
                break;
        }
    }

    private void addAndRefresh(CommonLogData data) {
        if (filter != null) {
            if (matchesFilter(data)) {
                filteredLogs.add(data);
            }
            // The filtered list is sent again even when the new entry did not match.
            dispatchData(filteredLogs);
        } else {
            dispatchData(logs);
        }
    }

    private void refilter() {
        filteredLogs.clear();
        for (CommonLogData data : logs) {
            if (matchesFilter(data)) {
                filteredLogs.add(data);
            }
        }
    }

    private boolean matchesFilter(CommonLogData data) {
        boolean match = false;
        // The criteria are ORed, so any one match is enough. Example: with tag Net, an entry
        // tagged Network matches by substring. A log type of 0 or less turns off the type test.
        if (filter.getLogType() > 0 && data.getLogType() == filter.getLogType()) {
            match = true;
        }
        if (!TextUtils.isEmpty(filter.getKeyword())) {
            if (data.getContent().contains(filter.getKeyword())) {
                match = true;
            }
        }
        if (!TextUtils.isEmpty(filter.getTag())) {
            if (data.getTag().contains(filter.getTag())) {
                match = true;
            }
        }
        // an excluded tag overrides the other criteria: everything matches except excluded tags
        String excludedTag = filter.getExcludeTag();
        if (!TextUtils.isEmpty(excludedTag)) {
            addExcludedTag(excludedTag);
            for (String tag : excludedTags) {
                if (!TextUtils.isEmpty(tag)) {
                    // Exclusion compares the whole tag exactly, unlike the substring tag test
                    // above, so excluding Net does not hide Network.
                    if (data.getTag().equals(tag)) {
                        return false;
                    }
                }
            }
            match = true;
        }

        return match;
    }
}
