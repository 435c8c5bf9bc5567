/*
 * Only sets PushRegistrar's static listener, so each later push bundle goes to handlePushMessage.
 * Calling initPush again just replaces the listener.
 */
package com.syronix.airclass.push;

import android.app.Application;

import com.homework.lib_techain_push.PushRegistrar;

/**
 * Hands the push messages that the push receiver gets to PushMessageHandler. The push service's
 * app keys are not part of this tree, so no token is registered with it here.
 */
public class PushInitializer {

    public static void initPush(Application application) {
        // The listener receives (bundle, context) and passes them on in the handler's (context,
        // bundle) order.
        PushRegistrar.listener = (bundle, context) -> PushMessageHandler.handlePushMessage(context, bundle);
    }
}
