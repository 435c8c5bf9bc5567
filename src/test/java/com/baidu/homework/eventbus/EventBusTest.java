/*
 * Registers one subscriber whose methods are chosen by annotation: one takes EventMessage filtered
 * to event type 10, and two take LoginStatusEvent with different priorities. Posts by type number
 * and by event object reach only the matching methods, higher priority first, and nothing arrives
 * after unregister.
 */
package com.baidu.homework.eventbus;

import static org.junit.Assert.assertEquals;

import com.baidu.homework.eventbus.core.EventBus;
import com.baidu.homework.eventbus.core.EventMessage;
import com.baidu.homework.eventbus.core.event.LoginStatusEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    public static class Subscriber {
        final List<String> calls = new ArrayList<>();

        /**
         * Only type 10 reaches this method, so postEvent(19) adds nothing and post(10) adds
         * "login10".
         */
        @Subscribe(threadMode = ThreadMode.MAIN, eventType = 10)
        public void onLogin(EventMessage event) {
            calls.add("login" + event.getType());
        }

        @Subscribe(priority = 8)
        public void onLoginStatus(LoginStatusEvent event) {
            calls.add("status8:" + event.isLogin);
        }

        /**
         * Priority 10 is called before priority 8, so "status10" comes before "status8:true" in
         * the list.
         */
        @Subscribe(priority = 10)
        public void onLoginStatusFirst(LoginStatusEvent event) {
            calls.add("status10");
        }
    }

    @Test
    public void eventsReachMatchingSubscribersByTypeAndPriorityUntilUnregistered() {
        Subscriber s = new Subscriber();
        EventBus.register(s);
        EventBus.postEvent(19);
        EventBus.post(10);
        EventBus.post(new LoginStatusEvent(true));
        EventBus.unregister(s);
        // This post comes after unregister, so no second "login10" appears.
        EventBus.postType(10);
        assertEquals("[login10, status10, status8:true]", s.calls.toString());
    }
}
