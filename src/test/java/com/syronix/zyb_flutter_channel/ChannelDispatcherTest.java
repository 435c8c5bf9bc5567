/*
 * Drives ChannelDispatcher from the Dart side of a FlutterEngine. The helper sends a method call
 * on the "zyb_flutter_channel" channel and folds the reply, an error or notImplemented into one
 * returned value. The test gives the dispatcher a host whose action table maps "goLogin" to
 * EmptyResultAction and whose findAction always returns an EmptyActionHandler. It then expects a
 * JSON reply with code 200 and empty data for that action, and a JSON 404 reply for a name that is
 * not in the table, even with null arguments.
 */
package com.syronix.zyb_flutter_channel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.syronix.projectc.flutter.action.EmptyResultAction;
import com.syronix.projectc.flutter.action.FlutterResultCallback;
import com.syronix.zyb_flutter_channel.action.ActionHandler;
import com.syronix.zyb_flutter_channel.action.ActionResult;
import com.syronix.zyb_flutter_channel.action.EmptyActionHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

@RunWith(RobolectricTestRunner.class)
public class ChannelDispatcherTest {

    /**
     * reply[0] is read right after invokeMethod, so the helper sees only a reply given before
     * invokeMethod returns; a later reply leaves null.
     */
    private static Object call(FlutterEngine engine, String method, Map<String, Object> args) {
        // A one-element array lets the anonymous Result store the reply where the enclosing method
        // can still return it.
        final Object[] reply = new Object[1];
        new MethodChannel(engine.getDartExecutor().getDartSide(), "zyb_flutter_channel")
                .invokeMethod(method, args, new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        reply[0] = result;
                    }

                    @Override
                    public void error(String code, String message, Object details) {
                        // An error is turned into "error " plus its code, so the assertions can
                        // compare every outcome as a plain value.
                        reply[0] = "error " + code;
                    }

                    @Override
                    public void notImplemented() {
                        reply[0] = "notImplemented";
                    }
                });
        return reply[0];
    }

    @Test
    public void registeredActionRepliesThroughTheChannelAndUnknownOneGets404() {
        final FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        ChannelDispatcher.getInstance().setHost(new ChannelHost() {
            @Override
            public Activity getActivity() {
                return null;
            }

            @Override
            public FlutterEngine getFlutterEngine() {
                return engine;
            }

            @Override
            public ActionHandler findAction(String name) {
                return new EmptyActionHandler();
            }

            @Override
            public ActionResult createResult(MethodChannel.Result result, int streamToken) {
                return new FlutterResultCallback(result, streamToken);
            }

            @Override
            public Map<String, String> getActions() {
                return Collections.singletonMap("goLogin", EmptyResultAction.class.getCanonicalName());
            }
        });
        assertEquals("{\"code\":200,\"data\":{}}", call(engine, "goLogin", new HashMap<>()));
        assertEquals("{\"code\":404,\"msg\":\"action未找到\"}", call(engine, "no_such_action", null));
    }
}
