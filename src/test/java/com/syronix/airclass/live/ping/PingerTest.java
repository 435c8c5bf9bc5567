/*
 * Feeds Pinger's handler the message types it receives during a ping. A what=1 message carries an
 * output line whose time= value is collected. A what=2 message marks the end, after which the
 * average is handed to the result callback.
 */
package com.syronix.airclass.live.ping;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.baidu.homework.base.ResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/** liveCheckNetWork's ping: the times that the ping command prints are averaged for the page. */
@RunWith(RobolectricTestRunner.class)
public class PingerTest {

    @Test
    public void thePingLinesTimesAreAveraged() throws Exception {
        Pinger pinger = new Pinger("127.0.0.1", 2);
        final int[] avg = new int[1];
        // The callback is held in a strong local while Pinger gets only a WeakReference, so it
        // stays reachable until the check.
        ResultCallback<Integer> callback = time -> avg[0] = time;
        pinger.setResultCallback(new WeakReference<>(callback));
        // The handler field is private, so reflection is used to reach it.
        Field field = Pinger.class.getDeclaredField("handler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(pinger);

        // the lines as PingProcess hands them on from the ping command
        handler.obtainMessage(1, "64 bytes from 127.0.0.1: icmp_seq=1 ttl=64 time=10.4 ms").sendToTarget();
        handler.obtainMessage(1, "64 bytes from 127.0.0.1: icmp_seq=2 ttl=64 time=20.6 ms").sendToTarget();
        handler.obtainMessage(2, "exec cmd success").sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();

        // (10.4 + 20.6) / 2 = 15.5, which is reported as the int 15.
        assertEquals(15, avg[0]);
    }
}
