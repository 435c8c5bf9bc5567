/*
 * Hosts H5 web pages inside an Android activity by wiring five helper objects around one shared
 * PublicH5Plugin, built in the constructor and handed to each of them. It also gives the show
 * helper a LayoutLevelManager, and passes this factory back to PublicH5Plugin. Every public call
 * except the getters is offered first to a PatchProxy hook; if no patch takes it, the call is
 * forwarded to whichever helper handles show, hide, update, lifecycle or key events. release()
 * clears the helpers so later calls do nothing. The getters read the shared web view map and the
 * current top page straight from PublicH5Plugin.
 */
package com.syronix.plugin.engine;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.plugin.H5PluginConfig;
import com.syronix.plugin.H5PluginController;
import com.syronix.plugin.helper.layout.LayoutLevelManager;
import com.syronix.plugin.interfaces.IH5Plugin;
import com.syronix.plugin.listener.IGetLectureAreaListener;
import com.syronix.plugin.listener.OnHideH5PluginListener;
import com.syronix.plugin.listener.OnListenNoneH5Pages;
import com.syronix.plugin.listener.OnShowH5PluginCurStatusListener;
import com.syronix.plugin.model.H5PluginData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class H5PluginFactory implements IH5Plugin {
    /**
     * Static hook slot read by every PatchProxy.proxy call below; when a patch claims a method,
     * the result reports isSupported and the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The same instance is given to each helper built in the constructors, so a page shown through
     * one helper is visible to the hide, update and lifecycle helpers through its web view map and
     * current-top info.
     */
    private PublicH5Plugin publicH5Plugin;
    private ShowH5PluginImpl showH5Plugin;
    private HideH5PluginImpl hideH5Plugin;
    private UpdateH5PluginImpl updateH5Plugin;
    private OtherH5PluginImpl otherH5Plugin;
    private H5LifeCycleImpl lifeCycle;
    /**
     * Created from the activity and handed only to the show helper; setLectureAreaListener reaches
     * it directly rather than through a helper.
     */
    private LayoutLevelManager layoutManager;

    /**
     * publicH5Plugin and layoutManager have to exist before the helpers that receive them, which
     * fixes the order of these lines; this factory is passed to publicH5Plugin as a back
     * reference.
     */
    public H5PluginFactory(Activity activity, H5PluginController controller, Handler handler) {
        layoutManager = new LayoutLevelManager(activity);
        publicH5Plugin = new PublicH5Plugin(activity, handler, this);
        showH5Plugin = new ShowH5PluginImpl(controller, publicH5Plugin, layoutManager);
        hideH5Plugin = new HideH5PluginImpl(publicH5Plugin);
        updateH5Plugin = new UpdateH5PluginImpl(publicH5Plugin);
        otherH5Plugin = new OtherH5PluginImpl(publicH5Plugin);
        lifeCycle = new H5LifeCycleImpl(publicH5Plugin);
    }

    /**
     * Same wiring as the three-argument constructor, except that siteName is forwarded to the show
     * helper.
     */
    public H5PluginFactory(Activity activity, H5PluginController controller, Handler handler, String siteName) {
        layoutManager = new LayoutLevelManager(activity);
        publicH5Plugin = new PublicH5Plugin(activity, handler, this);
        showH5Plugin = new ShowH5PluginImpl(controller, publicH5Plugin, layoutManager, siteName);
        hideH5Plugin = new HideH5PluginImpl(publicH5Plugin);
        updateH5Plugin = new UpdateH5PluginImpl(publicH5Plugin);
        otherH5Plugin = new OtherH5PluginImpl(publicH5Plugin);
        lifeCycle = new H5LifeCycleImpl(publicH5Plugin);
    }

    public void setShowH5PluginCurStatus(OnShowH5PluginCurStatusListener listener) {
        // Each delegating method follows this pattern: arguments are boxed into an array with a
        // per-method integer and their matching parameter types, and a patch reporting isSupported
        // replaces the whole call.
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 14293, new Class[]{OnShowH5PluginCurStatusListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The null check turns calls made after release() into silent no-ops, because release()
        // clears this field.
        if (showH5Plugin != null) {
            showH5Plugin.setH5PluginCurStatus(listener);
        }
    }

    public void setLectureAreaListener(IGetLectureAreaListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 14294, new Class[]{IGetLectureAreaListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // layoutManager is never cleared by release(), so this listener still takes effect after
        // release.
        if (layoutManager != null) {
            layoutManager.setLectureAreaListener(listener);
        }
    }

    public void setHideH5PluginListener(OnHideH5PluginListener hideH5PluginListener) {
        if (PatchProxy.proxy(new Object[]{hideH5PluginListener}, this, changeQuickRedirect, false, 14295, new Class[]{OnHideH5PluginListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (hideH5Plugin != null) {
            hideH5Plugin.setHideH5PluginListener(hideH5PluginListener);
        }
    }

    /**
     * Stored on the hide helper, which fires it when closing a page leaves the web view map empty.
     */
    public void setOnListenNoneH5Pages(OnListenNoneH5Pages onListenNoneH5Pages) {
        if (PatchProxy.proxy(new Object[]{onListenNoneH5Pages}, this, changeQuickRedirect, false, 14296, new Class[]{OnListenNoneH5Pages.class}, Void.TYPE).isSupported) {
            return;
        }
        if (hideH5Plugin != null) {
            hideH5Plugin.setOnListenNoneH5Pages(onListenNoneH5Pages);
        }
    }

    /**
     * No patch hook; the value is set in every constructor and never cleared, so it stays non-null
     * for the factory's lifetime.
     */
    public LayoutLevelManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void updateData(String url, int id, H5PluginData data) {
        // The int id is boxed as Integer for the hook's argument array, while the type array
        // records Integer.TYPE so the signature still matches the primitive parameter.
        if (PatchProxy.proxy(new Object[]{url, new Integer(id), data}, this, changeQuickRedirect, false, 14297, new Class[]{String.class, Integer.TYPE, H5PluginData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (updateH5Plugin != null) {
            updateH5Plugin.updateData(url, id, data);
        }
    }

    @Override
    public void show(H5PluginData h5PluginData) {
        if (PatchProxy.proxy(new Object[]{h5PluginData}, this, changeQuickRedirect, false, 14298, new Class[]{H5PluginData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (showH5Plugin != null) {
            showH5Plugin.show(h5PluginData);
        }
    }

    /**
     * Takes the whole page description as a single JSON string; any parsing is left to the show
     * helper.
     */
    @Override
    public void showByWholeConstructor(String h5JsonData) {
        if (PatchProxy.proxy(new Object[]{h5JsonData}, this, changeQuickRedirect, false, 14299, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (showH5Plugin != null) {
            showH5Plugin.showByWholeConstructor(h5JsonData);
        }
    }

    @Override
    public void showByUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 14300, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (showH5Plugin != null) {
            showH5Plugin.showByUrl(url);
        }
    }

    @Override
    public void show(String url, int id) {
        if (PatchProxy.proxy(new Object[]{url, new Integer(id)}, this, changeQuickRedirect, false, 14301, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (showH5Plugin != null) {
            showH5Plugin.show(url, id);
        }
    }

    @Override
    public void show(String url, int id, int width, JSONObject requestData, boolean hide) {
        // The boolean flag is given to the hook as a Byte, 1 for true and 0 for false, alongside
        // Boolean.TYPE in the type array.
        if (PatchProxy.proxy(new Object[]{url, new Integer(id), new Integer(width), requestData, new Byte(hide ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14302, new Class[]{String.class, Integer.TYPE, Integer.TYPE, JSONObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (showH5Plugin != null) {
            showH5Plugin.show(url, id, width, requestData, hide);
        }
    }

    @Override
    public void hide(H5PluginConfig h5PluginConfig) {
        if (PatchProxy.proxy(new Object[]{h5PluginConfig}, this, changeQuickRedirect, false, 14303, new Class[]{H5PluginConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        if (hideH5Plugin != null) {
            hideH5Plugin.hide(h5PluginConfig);
        }
    }

    /**
     * Closes every open page carrying this id, whatever its url.
     */
    @Override
    public void hide(int id) {
        if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 14304, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (hideH5Plugin != null) {
            hideH5Plugin.hide(id);
        }
    }

    @Override
    public void hide(String url, int id) {
        if (PatchProxy.proxy(new Object[]{url, new Integer(id)}, this, changeQuickRedirect, false, 14305, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (hideH5Plugin != null) {
            hideH5Plugin.hide(url, id);
        }
    }

    /**
     * Map keys are urls and values are ids; each pair is closed immediately.
     */
    @Override
    public void hide(Map<String, Integer> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 14306, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        if (hideH5Plugin != null) {
            hideH5Plugin.hide(map);
        }
    }

    @Override
    public void hideDelay(Map<String, Integer> map, int time) {
        // The same delay in milliseconds applies to every pair; zero or less makes the hide helper
        // fall back to 5000 ms.
        if (PatchProxy.proxy(new Object[]{map, new Integer(time)}, this, changeQuickRedirect, false, 14307, new Class[]{Map.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (hideH5Plugin != null) {
            hideH5Plugin.hideDelay(map, time);
        }
    }

    @Override
    public void hideDelay(String url, int id, int timer) {
        if (PatchProxy.proxy(new Object[]{url, new Integer(id), new Integer(timer)}, this, changeQuickRedirect, false, 14308, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (hideH5Plugin != null) {
            hideH5Plugin.hideDelay(url, id, timer);
        }
    }

    @Override
    public void hideAll() {
        // hideAll closes each page at once, whereas hideAllDelay first sends each page an exit
        // message and closes it later.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14309, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (hideH5Plugin != null) {
            hideH5Plugin.hideAll();
        }
    }

    @Override
    public void hideAllDelay(int timer) {
        if (PatchProxy.proxy(new Object[]{new Integer(timer)}, this, changeQuickRedirect, false, 14310, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (hideH5Plugin != null) {
            hideH5Plugin.hideAllDelay(timer);
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14311, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (lifeCycle != null) {
            lifeCycle.onStart();
        }
    }

    @Override
    public void onResume(boolean fromBackground) {
        // Lifecycle callbacks pass through unchanged to the lifecycle helper, which reaches open
        // pages through the shared publicH5Plugin.
        if (PatchProxy.proxy(new Object[]{new Byte(fromBackground ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14312, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (lifeCycle != null) {
            lifeCycle.onResume(fromBackground);
        }
    }

    @Override
    public void onPause(boolean toBackground) {
        if (PatchProxy.proxy(new Object[]{new Byte(toBackground ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14313, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (lifeCycle != null) {
            lifeCycle.onPause(toBackground);
        }
    }

    @Override
    public void onStop(boolean toBackground) {
        if (PatchProxy.proxy(new Object[]{new Byte(toBackground ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14314, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (lifeCycle != null) {
            lifeCycle.onStop(toBackground);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 14315, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (lifeCycle != null) {
            lifeCycle.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14316, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (lifeCycle != null) {
            lifeCycle.onDestroy();
        }
    }

    @Override
    public void onKeyButton(int keyCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(keyCode)}, this, changeQuickRedirect, false, 14317, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Key codes go to the helper for other actions; nothing is consumed or returned here.
        if (otherH5Plugin != null) {
            otherH5Plugin.onKeyButton(keyCode);
        }
    }

    public void release() {
        // Each helper is released and its field cleared, so later calls hit the null checks and do
        // nothing, and a second call is harmless. publicH5Plugin and layoutManager are kept, so
        // the map and top-page getters still answer.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14318, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (hideH5Plugin != null) {
            hideH5Plugin.release();
            hideH5Plugin = null;
        }
        if (showH5Plugin != null) {
            showH5Plugin.release();
            showH5Plugin = null;
        }
        if (updateH5Plugin != null) {
            updateH5Plugin.release();
            updateH5Plugin = null;
        }
        if (otherH5Plugin != null) {
            otherH5Plugin.release();
            otherH5Plugin = null;
        }
        if (lifeCycle != null) {
            lifeCycle.release();
            lifeCycle = null;
        }
    }

    @Override
    public Map<String, H5PluginConfig> getWebViewMap() {
        // This hook returns a value: when a patch handles the call, its result is cast and
        // returned in place of the map.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14319, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map<String, H5PluginConfig>) result.result;
        }
        if (publicH5Plugin != null) {
            // Hands out the map field itself rather than a copy, so callers see later shows and
            // hides, and any change they make reaches the engine.
            return publicH5Plugin.mWebViewMap;
        }
        // Fallback when the holder is missing: a fresh empty map, so callers need not check for
        // null.
        return new HashMap<>();

    }

    @Override
    public H5PluginConfig getCurTopWebInfo() {
        // No patch hook here, unlike most methods; the field may itself be null when the last page
        // closed cleared the top.
        if (publicH5Plugin != null) {
            return publicH5Plugin.curTopWebInfo;
        }
        return null;
    }

}
