/*
 * Collects WebView console messages into a capped list and dispatches either that list or a
 * filtered copy to the console page. Each message gets a tag taken from its text before the first
 * colon. Filter events rebuild the filtered copy from all stored logs, clear-filter returns to the
 * full list, and clearing empties both; these three act only while isReady() holds.
 */
package com.work.debugplugin.core.message.webview.console;

import android.text.TextUtils;
import android.util.Log;

import com.work.debugplugin.base.CommonLogData;
import com.work.debugplugin.base.DataSubscriber;
import com.work.debugplugin.core.dispatcher.event.DispatchEvent;
import com.work.debugplugin.core.dispatcher.event.entry.ConsoleEntry;
import com.work.debugplugin.core.filter.FilterRequest;

import java.util.ArrayList;

public class ConsoleLogManager extends DataSubscriber<CommonLogData> {

    private ArrayList<CommonLogData> logs = new ArrayList<>();
    private ArrayList<CommonLogData> filteredLogs = new ArrayList<>();

    /**
     * Static and only emptied by the clear-filter event, so exclude tags from earlier filters keep
     * applying until then.
     */
    private static ArrayList<String> filterTags = new ArrayList<>();

    private FilterRequest filter;

    private ConsoleLogManager() {
    }

    public static class Holder {
        static ConsoleLogManager INSTANCE = new ConsoleLogManager();
    }

    public static ConsoleLogManager getInstance() {
        return ConsoleLogManager.Holder.INSTANCE;
    }

    @Override
    protected void registerSignals(ArrayList<Integer> signals) {
        //控制台日志
        signals.add(5);

        //过滤
        signals.add(8);

        //清除过滤
        signals.add(9);

        //清除消息
        signals.add(12);
    }

    public ArrayList<CommonLogData> getLogs() {
        return logs;
    }

    private static void addFilterTag(String tag) {
        filterTags.add(tag);
    }

    private static void clearFilterTags() {
        filterTags.clear();
    }

    @Override
    public void release() {
        if (logs != null) {
            logs.clear();
        }
    }

    @Override
    public void onEvent(DispatchEvent event) {
        int code = event.getCode();
        if (code == 5) {
            ConsoleEntry consoleEntry = (ConsoleEntry) event.getData();
            String message = consoleEntry.getMessage();
            CommonLogData consoleLog = new CommonLogData(consoleEntry.getLevel(), consoleEntry.getLevelName(), message);
            if (!TextUtils.isEmpty(message) && message.contains(":")) {
                // Tag is the text before the first colon, e.g. "net: timeout" gives tag "net";
                // messages without a colon get no tag set here.
                String tag = message.substring(0, message.indexOf(":"));
                consoleLog.setTag(tag);
            }
            // At 101 entries the oldest is dropped before adding, so at most 101 logs are kept.
            if (logs.size() > 100) {
                logs.remove(0);
            }
            logs.add(consoleLog);
            addAndNotify(consoleLog);
        } else if (code == 12) {
            if (isReady()) {
                logs.clear();
                filteredLogs.clear();
                dispatchData(logs);
            }
        } else if (code == 8) {
            if (isReady()) {
                filter = (FilterRequest) event.getData();
                Log.e("debug_plugin_filter", "webConsole view 可见 bean " + filter);
                // The filter is applied to every stored log, not only to ones arriving after it
                // was set.
                rebuildFiltered();
                dispatchData(filteredLogs);
            }
        } else if (code == 9) {
            if (isReady()) {
                filter = null;
                filteredLogs.clear();
                clearFilterTags();
                dispatchData(logs);
            }
        }
    }

    private void addAndNotify(CommonLogData logData) {
        // With a filter set the filtered list is re-dispatched even when the new log doesn't
        // match.
        if (filter != null) {
            if (matchesFilter(logData)) {
                filteredLogs.add(logData);
            }
            dispatchData(filteredLogs);
        } else {
            dispatchData(logs);
        }
    }

    private void rebuildFiltered() {
        filteredLogs.clear();
        for (CommonLogData logData : logs) {
            if (matchesFilter(logData)) {
                filteredLogs.add(logData);
            }
        }
    }

    private boolean matchesFilter(CommonLogData logData) {
        // The level, keyword and tag tests are ORed: any one that is set and matches makes the log
        // pass.
        boolean matchLevel = false;
        // A log type of 0 or below means the level test is skipped.
        if (filter.getLogType() > 0) {
            if (logData.getLogType() == filter.getLogType()) {
                matchLevel = true;
            }
        }
        if (!TextUtils.isEmpty(filter.getKeyword())) {
            if (logData.getContent().contains(filter.getKeyword())) {
                matchLevel = true;
            }
        }
        if (!TextUtils.isEmpty(filter.getTag())) {
            // Tag test is a substring match, so filter tag "net" also matches log tag "network".
            if (logData.getTag().contains(filter.getTag())) {
                matchLevel = true;
            }
        }
        String filterTag = filter.getExcludeTag();
        // An exclude tag overrides the tests above: the log passes unless its tag equals any
        // collected exclude tag.
        if (!TextUtils.isEmpty(filterTag)) {
            //有排除项时，只要未被排除即视为匹配
            addFilterTag(filterTag);
            for (String tag : filterTags) {
                if (!TextUtils.isEmpty(tag) && logData.getTag().equals(tag)) {
                    return false;
                }
            }
            return true;
        }
        return matchLevel;
    }
}
