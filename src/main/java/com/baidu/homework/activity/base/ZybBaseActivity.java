/*
 * A base activity that holds per-page and app-wide string maps, an object cache by key, and a
 * remembered status bar colour. The global map is static, so every page shares it for the life of
 * the process. memData and the object cache belong to a single page instance.
 */
package com.baidu.homework.activity.base;

import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's base activity: the page title, string data that pages keep in memory (per activity or global), a
 * per-activity object cache, the status bar colour and the slide-back switch.
 */
public class ZybBaseActivity extends AppCompatActivity {
    private static final ArrayMap<String, String> globalMemData = new ArrayMap<>();
    private final ArrayMap<String, String> memData = new ArrayMap<>();
    private final Map<String, Object> cachedObjects = new HashMap<>();
    private Integer statusBarColor;
    private boolean slideBackEnabled = true;

    /** Shows the page's title in the window's title bar. */
    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setTitleText(int titleRes) {
        setTitle(titleRes);
    }

    /**
     * A page that asked its window for no title (requestWindowFeature before its content) gets no
     * action bar either: AppCompat builds its bar from the theme unless asked through its own call.
     */
    @Override
    public void setContentView(int layoutResID) {
        // peekDecorView is null only before the window's views are built, the last point at which
        // a feature may still be requested. After that point the request is skipped.
        if (getWindow().peekDecorView() == null && getWindow().hasFeature(Window.FEATURE_NO_TITLE)) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.setContentView(layoutResID);
    }

    public static ArrayMap<String, String> getGlobalMemData() {
        return globalMemData;
    }

    public ArrayMap<String, String> getMemData() {
        return memData;
    }

    public Object getCachedObject(String key) {
        return cachedObjects.get(key);
    }

    public void putCachedObject(String key, View value) {
        cachedObjects.put(key, value);
    }

    /** True once the page has given the status bar a colour of its own. */
    public boolean isStatusBarColorEnabled() {
        return statusBarColor != null;
    }

    /** The page's own colour, else the window's current one. */
    public Integer getStatusBarColor() {
        // Before setStatusBarColor is called, this reads the window's colour, so the result is
        // never null.
        return statusBarColor != null ? statusBarColor : getWindow().getStatusBarColor();
    }

    public void setStatusBarColor(int color) {
        statusBarColor = color;
        // The colour is stored before it is applied, so isStatusBarColorEnabled and
        // getStatusBarColor report it afterwards.
        getWindow().setStatusBarColor(color);
    }

    /** Shows or hides the action bar that the theme gives the page. */
    public void setTitleVisible(boolean visible) {
        // A page whose theme or no-title request gave it no action bar is left alone.
        if (getSupportActionBar() != null) {
            if (visible) {
                getSupportActionBar().show();
            } else {
                getSupportActionBar().hide();
            }
        }
    }

    public void setSlideBackEnabled(boolean enabled) {
        slideBackEnabled = enabled;
    }
}
