/*
 * Shows a list of strings in a dialog pinned to the bottom of the screen and reports the tapped
 * row's index. show inflates a ListView, fills it through an ArrayAdapter, wraps it in an MDialog,
 * stretches the window to full width and shows it. A tap calls the listener and then dismiss. The
 * dialog is kept in a field, so dismiss acts on the one most recently shown.
 */
package com.baidu.homework.livecommon.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.dialogs.MDialog;

import java.util.ArrayList;

/**
 * 底部文本列表Dialog封装
 */
public class BottomListDialog {

    /**
     * Replaced on every show; an earlier dialog still on screen is no longer reachable through
     * dismiss.
     */
    private MDialog dialog;

    /**
     * Receives the zero-based position of the tapped row, which matches its index in the items
     * list.
     */
    public interface OnItemSelectListener {
        void onItemSelected(int index);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public void show(Activity activity, ArrayList<String> items, final OnItemSelectListener listener) {
        PatchProxyResult pxr = PatchProxy.proxy(new Object[]{activity, items, listener}, this, changeQuickRedirect, false, 7640,
                new Class[]{Activity.class, ArrayList.class, OnItemSelectListener.class}, void.class);
        if (pxr.isSupported) {
            return;
        }

        // A null activity, a null list or an empty list shows nothing and leaves any previous
        // dialog untouched.
        if (activity == null || items == null || items.size() == 0) {
            return;
        }
        //设置item
        LayoutInflater inflater = LayoutInflater.from(activity);
        final ListView view = (ListView) inflater.inflate(R.layout.view_list_pupu, null);
        // Each string becomes one row using the item layout, in list order.
        view.setAdapter(new ArrayAdapter<String>(activity, R.layout.view_list_popu_item, items));

        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, position, id}, this, changeQuickRedirect, false, 7654, new Class[]{AdapterView.class, View.class, int.class, long.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null listener is allowed; the dialog still closes on tap.
                if (listener != null) {
                    listener.onItemSelected(position);
                }
                dismiss();
            }
        });

        MDialog.Builder builder = new MDialog.Builder(activity);
        dialog = builder.customView(view, false).build();
        // The window can be null, in which case the dialog shows with the builder's default size
        // and position.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full width and content height, combined with bottom gravity, give a sheet anchored
            // to the screen's lower edge.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    public void dismiss() {
        PatchProxyResult pxr = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7641, new Class[]{}, void.class);
        if (pxr.isSupported) {
            return;
        }

        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
