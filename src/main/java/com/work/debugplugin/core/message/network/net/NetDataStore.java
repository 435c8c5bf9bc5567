/*
 * Keeps one process-wide list of finished network calls, built from dispatched events. A request
 * event is held as pending until a response event with the same path arrives. The pair then
 * becomes one NetWorkData, which is appended to a list capped near fifty entries and pushed to
 * whatever listener NetPage set. Other signals log or clear the list, but only when the
 * StateManager state is 3. All of this state lives in the singleton, so it outlives any single
 * page.
 */
package com.work.debugplugin.core.message.network.net;

import android.util.Log;

import com.work.debugplugin.base.DataSubscriber;
import com.work.debugplugin.core.dispatcher.event.DispatchEvent;
import com.work.debugplugin.core.dispatcher.event.entry.UrlEntry;
import com.work.debugplugin.core.dispatcher.event.entry.ApiEntry;
import com.work.debugplugin.util.StateManager;

import java.util.ArrayList;

public class NetDataStore extends DataSubscriber<NetWorkData> {
    private NetDataStore() {}

    public static NetDataStore getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    protected void registerSignals(ArrayList<Integer> register) {
        // Each code added here is a signal this subscriber receives; onEvent handles exactly these
        // four codes.
        register.add(1);
        register.add(2);
        register.add(8);
        register.add(12);
    }

    private ArrayList<NetWorkData> entries = new ArrayList<>();
    /**
     * Requests that are still waiting for a response, kept in arrival order so the oldest request
     * with a given path matches first.
     */
    private ArrayList<DispatchEvent> pendingRequests = new ArrayList<>();

    public ArrayList<NetWorkData> getEntries() {
        return entries;
    }

    @Override public void release() {
        if (entries != null) {
            entries.clear();
        }
    }

    @Override
    public void onEvent(DispatchEvent event) {
        switch (event.getCode()) {
            case 1:
                pendingRequests.add(event);
                break;
            case 2:
                // Code 2 carries the response; code 1 events are assumed to carry a UrlEntry, and
                // the casts fail otherwise.
                ApiEntry responseData = (ApiEntry) event.getData();

                DispatchEvent matchedRequest = null;
                for (DispatchEvent request : pendingRequests) {
                    UrlEntry requestData = (UrlEntry) request.getData();
                    if (requestData.getPath().equals(responseData.getPath())) {
                        matchedRequest = request;
                        break;
                    }
                }

                // A response with no pending request of the same path is dropped without creating
                // an entry.
                if (matchedRequest != null) {
                    // The method label is always the fixed text "post", whatever the request was.
                    NetWorkData entry = new NetWorkData(((UrlEntry)matchedRequest.getData()).getPath(), "post");
                    entry.setResponse(responseData.getName());
                    entry.setParamsMap(((UrlEntry)matchedRequest.getData()).getParams());
                    // The check runs before the add, so the list peaks at 51: at size 51 one
                    // oldest entry is removed (50) and the new one is added (51).
                    if (entries.size() > 50) {
                        entries.remove(0);
                    }
                    entry.setStatus(responseData.getStatusCode());
                    // Elapsed milliseconds since the request's recorded time, stored as text; for
                    // example, a request at 1000 answered at 1250 gives "250".
                    entry.setTime((System.currentTimeMillis() - ((UrlEntry)matchedRequest.getData()).getTime()) + "");
                    entries.add(entry);
                    dispatchData(entries);
                    // Removing the matched request lets the next response with the same path pair
                    // with the next pending request instead of reusing this one.
                    pendingRequests.remove(matchedRequest);
                }
                break;
            case 8:
                if (StateManager.getInstance().getState() == 3) {
                    Log.e("debug_plugin_filter", "Net view 可见，过滤");
                }
                break;
            case 12:
                if (StateManager.getInstance().getState() == 3) {
                    entries.clear();
                    dispatchData(entries);
                }
                break;
        }
    }

    /**
     * Holder class, so the single instance is created when getInstance first touches it.
     */
    public static class InstanceHolder {
        static NetDataStore instance = new NetDataStore();
    }
}
