/*
 * Drives the one-tap login flutter actions and checks the JSON code each one answers. The SIM
 * state is set through Robolectric's TelephonyManager shadow. answer runs an action, drains the
 * main looper so posted replies arrive, and requires exactly one onResult reply, which it parses.
 * The login test runs the phone-number step before the login itself.
 */
package com.dradenor.approve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.syronix.projectc.flutter.action.VerifyAction;
import com.syronix.projectc.flutter.action.VerifyLoginAction;
import com.syronix.zyb_flutter_channel.action.ActivityAwareAction;
import com.tencent.tendinsv.OneKeyLoginManager;
import com.syronix.zyb_flutter_channel.action.ActionResult;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The flutter routes "get_phone_num" (VerifyAction: the one-tap pre-login) and "sy_login"
 * (VerifyLoginAction: the one-tap login) run through JiguangApproveUtil and JiguangLoginHelper's
 * carrier flow.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {

    private static int phoneNumCode(Activity activity) throws Exception {
        // Only the code field of the phone-number action's reply is read.
        return answer(new VerifyAction(), activity).getInt("code");
    }

    private static JSONObject answer(ActivityAwareAction action, Activity activity) throws Exception {
        List<String> answers = new ArrayList<>();
        // replyBoolean is ignored; these actions are expected to answer with a JSON string through
        // onResult.
        action.onAction(activity, new JSONObject(), new ActionResult() {
            @Override
            public void replyBoolean(boolean result) {
            }

            @Override
            public void onResult(String result) {
                answers.add(result);
            }
        });
        // Replies may be posted to the main looper, so it is drained before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one answer is required: none means the action never replied, and two would mean
        // it replied twice.
        assertEquals(1, answers.size());
        return new JSONObject(answers.get(0));
    }

    @Test
    public void withASimTheCarrierInitFailureIsAnswered() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
                .setSimState(TelephonyManager.SIM_STATE_READY);
        // With a ready SIM the action goes on to the carrier step and answers -2, since the test
        // runtime offers no carrier network.
        assertEquals(-2, phoneNumCode(activity));
    }

    @Test
    public void withoutASimNoPreLoginIsTried() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
                .setSimState(TelephonyManager.SIM_STATE_ABSENT);
        // With no SIM the answer is -4, a code distinct from the ready-SIM case, so the caller can
        // tell the two apart.
        assertEquals(-4, phoneNumCode(activity));
    }

    @Test
    public void theLoginAnswersTheCarriersFailure() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
                .setSimState(TelephonyManager.SIM_STATE_READY);
        // The pre-login runs first and its code is ignored; only the login's answer is checked.
        phoneNumCode(activity);
        JSONObject login = answer(new VerifyLoginAction(), activity);
        assertEquals(OneKeyLoginManager.CODE_FAILED, login.getInt("code"));
        // The content text must name the missing carrier network, so the failure reason reaches
        // the flutter side.
        assertTrue(login.getString("content").contains("no carrier network"));
    }
}
