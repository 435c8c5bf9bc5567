package com.syronix.projectc.flutter;

import static org.junit.Assert.assertEquals;

import com.syronix.zyb_flutter_channel.ChannelDispatcher;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** Once the start task has set Flutter up, the Dart side's calls reach the actions by their names. */
@RunWith(RobolectricTestRunner.class)
public class FlutterInitializerTest {

    @Test
    public void aDartCallByNameReachesItsAction() {
        FlutterInitializer.initialize(RuntimeEnvironment.getApplication());
        FlutterEngine engine = ChannelDispatcher.getInstance().getHost().getFlutterEngine();
        final Object[] reply = new Object[1];
        new MethodChannel(engine.getDartExecutor().getDartSide(), "zyb_flutter_channel")
                .invokeMethod("goLogin", new HashMap<>(), new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        reply[0] = result;
                    }

                    @Override
                    public void error(String code, String message, Object details) {
                        reply[0] = "error " + code;
                    }

                    @Override
                    public void notImplemented() {
                        reply[0] = "notImplemented";
                    }
                });
        assertEquals("{\"code\":200,\"data\":{}}", reply[0]);
    }
}
