/*
 * Switches a list screen between its content and its state views. It hides the content whenever
 * the loading view is shown and shows it for every other view type. The View constructor wraps the
 * view in a ContentHolder and delegates to the ContentHolder constructor, which keeps it for
 * showView.
 */
package com.baidu.homework.livecommon.util;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.common.ui.content.ContentHolder;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadingSwitchListViewUtil extends SwitchListViewUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ContentHolder contentView;

    public LoadingSwitchListViewUtil(Activity activity, View view, View.OnClickListener onClickListener) {
        this(activity, new ContentHolder(activity, view), onClickListener);
    }

    public LoadingSwitchListViewUtil(Activity activity, ContentHolder view, View.OnClickListener onClickListener) {
        super(activity, view, onClickListener);
        this.contentView = view;
    }

    @Override
    public void showView(ViewType viewType) {
        if (PatchProxy.proxy(new Object[]{viewType}, this, changeQuickRedirect, false, 7495, new Class[]{ViewType.class}, Void.TYPE).isSupported) {
            return;
        }
        // While loading, the loading view gets a click listener that does nothing, replacing
        // whichever listener was set for that type, so taps during loading trigger no action.
        if (viewType == ViewType.LOADING_VIEW) {
            contentView.setContentVisible(false);
            setViewClickListener(viewType, new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            contentView.setContentVisible(true);
        }
        // Content visibility is set before the parent switches views, for every view type.
        super.showView(viewType);
    }
}
