/*
 * Contract the embedding app implements for ChannelDispatcher: the Activity passed to actions, a
 * fallback action lookup by name, an optional name-to-class table, and a factory wrapping each
 * reply.
 */
package com.syronix.zyb_flutter_channel;

import android.app.Activity;

import com.syronix.zyb_flutter_channel.action.ActionHandler;
import com.syronix.zyb_flutter_channel.action.ActionResult;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

public interface ChannelHost {

    Activity getActivity();

    FlutterEngine getFlutterEngine();

    /**
     * Consulted only when ActionRegistry has no match; null or an EmptyActionHandler makes the
     * call answer 404.
     */
    ActionHandler findAction(String name);

    ActionResult createResult(MethodChannel.Result result, int streamToken);

    /**
     * May return null, in which case the registry keeps its previous table.
     */
    Map<String,String> getActions();
}
