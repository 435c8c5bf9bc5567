/*
 * Keeps one status view per type, made lazily and cached, and hands the chosen one to a
 * ContentHolder to display; null returns the page to its content. Both constructors register the
 * retry listener for the no-network and error types only, so loading and empty views have no
 * listener unless setViewClickListener adds one. Custom views and listeners can be set before or
 * between showView calls, since each call reapplies the current listener to the view.
 */
package com.baidu.homework.common.ui.list.core;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.homework.common.ui.content.ContentHolder;
import com.dradenor.lib.R;

import java.util.EnumMap;
import java.util.Map;

/**
 * Switches a page between its content and the loading, no-network, error and empty states,
 * shown over the content. A click on the no-network or error view goes to the retry listener.
 */
public class SwitchListViewUtil {

    public enum ViewType {
        MAIN_VIEW,
        LOADING_VIEW,
        NO_NETWORK_VIEW,
        LOADING_ERROR_RETRY,
        EMPTY_VIEW
    }

    private final Activity activity;
    private final ContentHolder holder;
    /**
     * Filled by setCustomView, or on the first show of a type by its default view, so each type's
     * view is built once and then reused.
     */
    private final Map<ViewType, View> customViews = new EnumMap<>(ViewType.class);
    private final Map<ViewType, View.OnClickListener> clickListeners = new EnumMap<>(ViewType.class);

    public SwitchListViewUtil(Activity activity, View content, View.OnClickListener retryListener) {
        this(activity, new ContentHolder(activity, content), retryListener);
    }

    public SwitchListViewUtil(Activity activity, ContentHolder holder, View.OnClickListener retryListener) {
        this.activity = activity;
        this.holder = holder;
        clickListeners.put(ViewType.NO_NETWORK_VIEW, retryListener);
        clickListeners.put(ViewType.LOADING_ERROR_RETRY, retryListener);
    }

    /** Uses the view for the type instead of the default one. */
    public void setCustomView(ViewType type, View view) {
        customViews.put(type, view);
    }

    public void setViewClickListener(ViewType type, View.OnClickListener listener) {
        clickListeners.put(type, listener);
    }

    public void showView(ViewType type) {
        // MAIN_VIEW never creates or caches a view; it only clears the status view.
        if (type == ViewType.MAIN_VIEW) {
            holder.showStatusView(null);
            return;
        }
        View view = customViews.get(type);
        if (view == null) {
            view = createDefaultView(type);
            customViews.put(type, view);
        }
        View.OnClickListener listener = clickListeners.get(type);
        // Every status view is made clickable, even with a null listener, so taps on it stay on it
        // and don't reach the content below.
        view.setOnClickListener(listener);
        view.setClickable(true);
        holder.showStatusView(view);
    }

    private View createDefaultView(ViewType type) {
        // The loading view is a spinner centred in a frame. Every other type gets centred text on
        // the dialog background colour: no-network and error have their own strings, and anything
        // else (EMPTY_VIEW) gets the empty-list string.
        if (type == ViewType.LOADING_VIEW) {
            FrameLayout frame = new FrameLayout(activity);
            frame.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return frame;
        }
        TextView text = new TextView(activity);
        text.setGravity(Gravity.CENTER);
        text.setBackgroundResource(R.color.common_dialog_background);
        text.setText(type == ViewType.NO_NETWORK_VIEW ? R.string.common_list_no_network
                : type == ViewType.LOADING_ERROR_RETRY ? R.string.common_list_load_error : R.string.common_list_empty);
        return text;
    }
}
