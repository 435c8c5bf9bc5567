/*
 * Finds, and creates when absent, the layer containers that plugin views are placed into inside an
 * activity's content view. The top, default and bottom getters each first call checkLayoutView and
 * then look up their own id. checkLayoutView inflates h5plugin_layout into android.R.id.content
 * only when no fl_plugin_default view is found. The ttl getter only looks up a view that already
 * exists. The activity is held weakly, and every getter returns null once it is gone.
 */
package com.syronix.plugin.helper.layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.lib_live_h5plugin.R;
import com.syronix.plugin.listener.IGetLectureAreaListener;
import com.syronix.plugin.log.H5PluginLog;

import java.lang.ref.WeakReference;

/**
 * 用于切换和创建层级的管理器
 */
public class LayoutLevelManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Weak so this manager does not keep a finished activity alive; each lookup reads it again and
     * handles null.
     */
    private WeakReference<Activity> mActivityReference;
    /**
     * Stays null until setLectureAreaListener is called; LayoutExecutor checks for null before
     * using it.
     */
    private IGetLectureAreaListener lectureAreaListener;

    public LayoutLevelManager(Activity activity) {
        this.mActivityReference = new WeakReference<Activity>(activity);
    }


    /**
     * 设置讲义区监听器
     */
    public void setLectureAreaListener(IGetLectureAreaListener lectureAreaListener) {
        this.lectureAreaListener = lectureAreaListener;
    }
    
    /**
     * 获取讲义区监听器
     */
    public IGetLectureAreaListener getLectureAreaListener() {
        // When PatchProxy reports the call as supported, its result is returned instead of the
        // stored listener.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14376, new Class[0],
                IGetLectureAreaListener.class);
        if (result.isSupported) {
            return (IGetLectureAreaListener) result.result;
        }
        H5PluginLog.e("LayoutLevelManager, getLectureAreaListener = " + (lectureAreaListener == null ? "null" : "valid"));
        return lectureAreaListener;
    }
    
    /**
     * 顶层：最顶层的组件（面板最上面）
     */
    public ViewGroup getTopLevel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14377, new Class[0],
                ViewGroup.class);
        if (result.isSupported) {
            return (ViewGroup) result.result;
        }
        H5PluginLog.e("LayoutLevelManager, getTopLevel");
        Activity activity = mActivityReference.get();
        if (activity != null) {
            // Makes sure the layer layout is present before searching, so the first getter call
            // for an activity inflates it and later calls reuse it.
            checkLayoutView();
            ViewGroup rootView = activity.findViewById(android.R.id.content);
            return rootView.findViewById(R.id.fl_plugin_top);
        }
        return null;
    }

    /**
     * 默认层级
     */
    public ViewGroup getDefaultLevel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14378, new Class[0],
                ViewGroup.class);
        if (result.isSupported) {
            return (ViewGroup) result.result;
        }
        H5PluginLog.e("LayoutLevelManager, getDefaultLevel");
        Activity activity = mActivityReference.get();
        if (activity != null) {
            checkLayoutView();
            ViewGroup rootView = activity.findViewById(android.R.id.content);
            // fl_plugin_default is also the marker checkLayoutView uses to decide whether the
            // layout was already added.
            return rootView.findViewById(R.id.fl_plugin_default);
        }
        return null;
    }
    
    /**
     * 获取布局底层
     */
    public ViewGroup getBottomLevel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14379, new Class[0],
                ViewGroup.class);
        if (result.isSupported) {
            return (ViewGroup) result.result;
        }
        H5PluginLog.e("LayoutLevelManager, getBottomLevel");
        Activity activity = mActivityReference.get();
        if (activity != null) {
            checkLayoutView();
            ViewGroup rootView = activity.findViewById(android.R.id.content);
            return rootView.findViewById(R.id.fl_plugin_bottom);
        }
        return null;
    }

    /**
     * 获取ttl插件的层级，不需要进行布局检测
     */
    public ViewGroup getTTLLevel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14380, new Class[0],
                ViewGroup.class);
        if (result.isSupported) {
            return (ViewGroup) result.result;
        }
        H5PluginLog.e("LayoutLevelManager, getTTLLevel");
        Activity activity = mActivityReference.get();
        if (activity != null) {
            // With no checkLayoutView here, this returns null unless a ttl_h5_plugin view is
            // already under the content view.
            ViewGroup rootView = activity.findViewById(android.R.id.content);
            return rootView.findViewById(R.id.ttl_h5_plugin);
        }
        return null;
    }
    
    /**
     * 检测布局存不存在，不存在就添加进去
     */
    private void checkLayoutView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14381, new Class[0], void.class).isSupported) {
            return;
        }
        H5PluginLog.e("LayoutLevelManager, checkLayoutView");
        Activity activity = mActivityReference.get();
        if (activity != null) {
            ViewGroup rootView = activity.findViewById(android.R.id.content);
            // Only fl_plugin_default is checked; when it exists, nothing is inflated, whatever the
            // state of the other containers.
            if (rootView.findViewById(R.id.fl_plugin_default) == null) {
                H5PluginLog.e("LayoutLevelManager, checkLayoutView，新建布局");
                // Inflating with a null parent drops the root element's XML layout params, so
                // addView gives it the content view's default params. It is added as the last
                // child, so in default drawing order it draws above the activity's existing
                // content.
                View layoutRoot = LayoutInflater.from(activity).inflate(R.layout.h5plugin_layout, null);
                rootView.addView(layoutRoot);
            } else {
                H5PluginLog.e("LayoutLevelManager, checkLayoutView，activity中已经存在，不需要新建");
            }
        }
    }
}
