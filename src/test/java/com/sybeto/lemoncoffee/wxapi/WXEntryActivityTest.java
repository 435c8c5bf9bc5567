/*
 * Follows a cancelled share from start to finish. A WxShareUtil with a listener is handed to
 * WXEntryActivity, the manifest is checked to resolve the page WeChat calls, and the activity is
 * built. A cancel response passed to onResp must reach the listener as a failure with the cancel
 * code and close the page.
 */
package com.sybeto.lemoncoffee.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.baidu.homework.common.utils.WxShareUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * WeChat answers a share through the app's entry page (<package>.wxapi.WXEntryActivity): the
 * answer reaches the share that handed itself to that page before it went out.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void aCancelledShareIsToldToTheSharesListener() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous listener store a value the test reads afterwards.
        final String[] heard = new String[1];
        WxShareUtil share = new WxShareUtil();
        share.setListener(new WxShareUtil.ShareListener() {
            @Override
            public void onFail(int code, String message) {
                heard[0] = "fail " + code;
            }

            @Override
            public void onSuccess(String message) {
                heard[0] = "ok";
            }
        });
        // what WxShareUtil does before it sends to WeChat
        WXEntryActivity.setShareUtil(share);
        Intent fromWeChat = new Intent().setClassName(app, app.getPackageName() + ".wxapi.WXEntryActivity");
        // Resolving the package-based name confirms that the manifest maps it to this activity
        // class.
        assertEquals(WXEntryActivity.class.getName(),
                app.getPackageManager().resolveActivity(fromWeChat, 0).activityInfo.name);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(resp);
        // ERR_USER_CANCEL is -3, so onFail is expected to receive code -3.
        assertEquals("fail -3", heard[0]);
        assertTrue(entry.isFinishing());
    }
}
