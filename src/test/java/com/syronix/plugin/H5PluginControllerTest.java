/*
 * Runs a LiveBaseActivity host with H5 plugin layers registered in its H5 controller. One test
 * leaves a WebAction waiting on a layer's web view and feeds the host two activity results. Only
 * the first result may reach the action, which is then removed. The other test fires
 * liveExitWebPage with exitAll and expects the controller's web view map to be empty.
 */
package com.syronix.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;

import com.baidu.homework.activity.web.WebActionFactory;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.syronix.plugin.helper.H5PluginHelper;
import com.syronix.widget.CacheHybridWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The host activity's results reach the actions that an H5 plugin layer's page keeps waiting. */
@RunWith(RobolectricTestRunner.class)
public class H5PluginControllerTest {

    @Test
    public void aLayersWaitingActionGetsTheHostsResultOnce() {
        Application app = RuntimeEnvironment.getApplication();
        LiveCommonManager.getInstance().init(app, "", app.getPackageName(), true, false, true);
        LiveBaseActivity host = Robolectric.buildActivity(LiveBaseActivity.class).setup().get();
        H5PluginConfig layer = new H5PluginConfig();
        layer.webView = new CacheHybridWebView(host);
        host.getH5Controller().put("layer", layer);
        final List<Integer> results = new ArrayList<>();
        // onAction does nothing; the action matters only as a waiting entry in the web view's
        // action list, and onActivityResult records each request code it receives.
        layer.webView.putAction(new WebAction() {
            @Override
            public void onAction(Activity activity, JSONObject params, HybridWebView.ActionListener callback) {
            }

            @Override
            public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
                results.add(requestCode);
            }
        });

        Intent picker = new Intent(Intent.ACTION_GET_CONTENT);
        // Request codes 7 and 8 let the assert tell which of the two results was delivered.
        host.startActivityForResult(picker, 7);
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, new Intent());
        // This second result comes after the action has taken the first one, so it must find no
        // waiting action.
        host.startActivityForResult(picker, 8);
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, new Intent());

        // A single entry, code 7, and an empty action list show that the action was removed after
        // its first result.
        assertEquals(1, results.size());
        assertEquals(7, (int) results.get(0));
        assertTrue(layer.webView.getActions().isEmpty());
    }

    @Test
    public void liveExitWebPageClosesEveryLayerAtOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LiveCommonManager.getInstance().init(app, "", app.getPackageName(), true, false, true);
        LiveBaseActivity host = Robolectric.buildActivity(LiveBaseActivity.class).setup().get();
        // The two layers share a URL and differ only by id; each is stored under the key that
        // makeKey builds from both.
        for (int id = 1; id <= 2; id++) {
            H5PluginConfig layer = new H5PluginConfig();
            layer.url = "https://h5.example/layer.html";
            layer.id = id;
            layer.webView = new CacheHybridWebView(host);
            layer.contentView = new FrameLayout(host);
            host.getH5Controller().put(H5PluginHelper.makeKey(layer.url, id), layer);
        }

        // exitAll 1 asks for every layer to close, and the map must be empty as soon as onAction
        // returns, with no looper idle and even though needDelay is set.
        WebActionFactory.create("liveExitWebPage").onAction(host,
                new JSONObject("{\"exitAll\":1,\"needDelay\":1}"), new HybridWebView.ActionListener("cb", null));

        assertTrue(host.getH5Controller().getWebViewMap().isEmpty());
    }
}
