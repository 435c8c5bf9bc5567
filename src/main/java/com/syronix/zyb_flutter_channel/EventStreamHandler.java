/*
 * Pushes results to Flutter over the event channel zyb_flutter_event_channel, tagging each with an
 * integer token. The constructor registers the handler on its channel, and onListen and onCancel
 * store and clear the sink Flutter provides. sendResult packs the token and result into a map and
 * emits it. Events sent while no listener is attached are dropped, not queued.
 */
package com.syronix.zyb_flutter_channel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;

import java.util.HashMap;
import java.util.Map;

public class EventStreamHandler implements EventChannel.StreamHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Map<String, Object> eventData = new HashMap();
    private EventChannel.EventSink eventSink;
    private EventChannel eventChannel;

    public EventStreamHandler(BinaryMessenger binaryMessenger) {
        eventChannel = new EventChannel(binaryMessenger, "zyb_flutter_event_channel");
        // Registered in the constructor, so the handler is live once built; Flutter's listen call
        // later supplies the sink.
        eventChannel.setStreamHandler(this);
    }

    private void sendEvent(Map data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 15373,
                new Class[]{Map.class}, void.class).isSupported) {
            return;
        }
        if (eventSink != null) {
            eventSink.success(data);
        }
    }
    public void sendResult(int token,Object result) {
        if (PatchProxy.proxy(new Object[]{new Integer(token), result}, this, changeQuickRedirect, false, 15374,
                new Class[]{int.class, Object.class}, void.class).isSupported) {
            return;
        }
        if(eventData == null){
            eventData = new HashMap<>();
        }
        // The same map is reused for every event, each call overwriting both keys; for example,
        // sendResult(7, data) emits {token: 7, result: data}.
        eventData.put("token",token);
        eventData.put("result",result);
        sendEvent(eventData);
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        eventSink = events;
    }

    @Override
    public void onCancel(Object arguments) {
        eventSink = null;
    }
}
