/*
 * Routes method-channel calls from Flutter to native action handlers through one shared instance.
 * setHost must run before any call reaches dispatch: it stores the ChannelHost and loads the
 * host's action table into ActionRegistry. dispatch checks its input, prefers a registry action,
 * falls back to the host's findAction and answers a missing action with a 404 JSON string.
 * Otherwise it converts the arguments to a JSONObject, builds an ActionResult through the host and
 * runs the action between before and after notifications to listeners. The engine lookups reach
 * the FlutterChannelPlugin's event handler and notification channel.
 */
package com.syronix.zyb_flutter_channel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.syronix.zyb_flutter_channel.action.ActionHandler;
import com.syronix.zyb_flutter_channel.action.ActionResult;
import com.syronix.zyb_flutter_channel.action.EmptyActionHandler;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChannelDispatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setHost runs; dispatch throws while it is null.
     */
    private ChannelHost host;
    /**
     * Notified in insertion order, and adding the same listener twice makes it notified twice.
     */
    public List<DispatchListener> listeners = new ArrayList<>();

    private ChannelDispatcher() {
    }

    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static ChannelDispatcher instance = new ChannelDispatcher();
    }

    public static ChannelDispatcher getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15360,
                new Class[0], ChannelDispatcher.class);
        if (proxyResult.isSupported) {
            return (ChannelDispatcher) proxyResult.result;
        }
        return ChannelDispatcher.InstanceHolder.instance;
    }

    public void setHost(ChannelHost host) {
        if (PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false, 15361,
                new Class[]{ChannelHost.class}, void.class).isSupported) {
            return;
        }
        this.host = host;
        // A host whose getActions returns null keeps whatever table ActionRegistry already held.
        ActionRegistry.loadActions(host);
    }

    void dispatch(MethodCall call, MethodChannel.Result result) {
        if (PatchProxy.proxy(new Object[]{call, result}, this, changeQuickRedirect, false, 15362,
                new Class[]{MethodCall.class, MethodChannel.Result.class}, void.class).isSupported) {
            return;
        }
        if (host == null){
            throw new RuntimeException("ZybFlutterChannel is not init()");
        }
        // Null arguments are allowed and become an empty JSONObject below; any non-map payload
        // such as a list or a bare string is rejected before lookup.
        if (call.arguments !=  null && !(call.arguments instanceof Map)){
            throw new IllegalArgumentException("ZybFlutterChannel call.arguments params is not Map() type");
        }
        io.flutter.Log.d("ZybFlutterChannel",
                "dispatchFlutterChannel: call.method" + call.method + "---- call.arguments: " + (call.arguments ==  null ? "" : call.arguments.toString()));

        ActionHandler action = null;
        //（0） 优先查找ActionRegistry中注册的action
        action = ActionRegistry.resolveAction(call.method);
        //（1）再查找宿主中开放的action
        if (action == null){
            action = host.findAction(call.method);
        }
        //（2）找不到或为Empty时，返回404
        if (action == null || action instanceof EmptyActionHandler){
            result.success("{\"code\":404,\"msg\":\"action未找到\"}");
            return;
        }
        try {
            Map callArgs = (Map) call.arguments;
            final JSONObject jsonObject;
            // A null and an empty argument map both yield an empty JSONObject.
            if (callArgs != null && callArgs.size() != 0) {
                jsonObject = new JSONObject(callArgs);
            }else {
                jsonObject = new JSONObject();
            }
            // Defaults to -1 when the key is absent or its value can't be read as a number; for
            // example, arguments {streamToken: 7} give 7, which the host receives along with the
            // channel result.
            int streamToken = jsonObject.optInt("streamToken",-1);

            ActionResult actionResult = host.createResult(result, streamToken);
            notifyBefore(action,jsonObject,actionResult);
            try{
                // The action gets the host's current Activity, the parsed parameters and the
                // result wrapper.
                action.onAction(host.getActivity(),jsonObject,actionResult);
            }catch (Throwable ex){
                ex.printStackTrace();
                // Any Throwable from the action is reported to Flutter with the exception class
                // name as code and its message; notifyAfter still runs afterwards.
                result.error(ex.getClass().getName(), ex.getMessage(), null);
            }
            notifyAfter(action,jsonObject,actionResult);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public ChannelHost getHost(){
        return host;
    }

    public EventStreamHandler getEventHandler(FlutterEngine flutter) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{flutter}, this, changeQuickRedirect, false, 15363,
                new Class[]{FlutterEngine.class}, EventStreamHandler.class);
        if (proxyResult.isSupported) {
            return (EventStreamHandler) proxyResult.result;
        }
        // Null when the engine is null or the plugin isn't registered on it, and both lookups
        // below then return null.
        FlutterChannelPlugin plugin = findPlugin(flutter);
        if (plugin != null){
            return plugin.getEventHandler();
        }
        return null;
    }

    public MethodChannel getNotificationChannel(FlutterEngine flutter) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{flutter}, this, changeQuickRedirect, false, 15364,
                new Class[]{FlutterEngine.class}, MethodChannel.class);
        if (proxyResult.isSupported) {
            return (MethodChannel) proxyResult.result;
        }
        FlutterChannelPlugin plugin = findPlugin(flutter);
        if (plugin != null){
            return plugin.getNotificationChannel();
        }
        return null;
    }
    private FlutterChannelPlugin findPlugin(FlutterEngine flutter) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{flutter}, this, changeQuickRedirect, false, 15365,
                new Class[]{FlutterEngine.class}, FlutterChannelPlugin.class);
        if (proxyResult.isSupported) {
            return (FlutterChannelPlugin) proxyResult.result;
        }
        FlutterChannelPlugin plugin = null;
        try {
            if (flutter != null) {
                // the plugin is looked up by its class name in the engine's plugin registry
                Class clazz = Class.forName("com.syronix.zyb_flutter_channel.FlutterChannelPlugin");
                // The registry returns null when no plugin of that class is attached, which the
                // callers' null checks cover.
                plugin = (FlutterChannelPlugin) (flutter.getPlugins().get(clazz));
            }
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }
        return plugin;
    }

    private void notifyBefore(ActionHandler action, JSONObject params, ActionResult result){
        if (PatchProxy.proxy(new Object[]{action, params, result}, this, changeQuickRedirect, false, 15366,
                new Class[]{ActionHandler.class, JSONObject.class, ActionResult.class}, void.class).isSupported) {
            return;
        }
        for (DispatchListener listener : listeners){
            listener.onBefore(action,params,result);
        }
    }

    private void notifyAfter(ActionHandler action, JSONObject params, ActionResult result){
        if (PatchProxy.proxy(new Object[]{action, params, result}, this, changeQuickRedirect, false, 15367,
                new Class[]{ActionHandler.class, JSONObject.class, ActionResult.class}, void.class).isSupported) {
            return;
        }
        for (DispatchListener listener : listeners){
            listener.onAfter(action,params,result);
        }
    }

    public void addListener(DispatchListener listener){
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 15368,
                new Class[]{DispatchListener.class}, void.class).isSupported) {
            return;
        }
        listeners.add(listener);
    }

    public void removeListener(DispatchListener listener){
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 15369,
                new Class[]{DispatchListener.class}, void.class).isSupported) {
            return;
        }
        listeners.remove(listener);
    }

    /**
     * onBefore runs just before onAction and onAfter just after it, including when onAction threw.
     */
    public interface DispatchListener{
        void onBefore(ActionHandler action,JSONObject params,ActionResult result);
        void onAfter(ActionHandler action,JSONObject params,ActionResult result);
    }
}
