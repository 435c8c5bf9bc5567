/*
 * Static click hooks for dialog buttons, views and adapter view items. Every body is empty, so a
 * call has no effect beyond the call itself.
 */
package com.dradenor.doraemon.tracker;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;

public class ZybTrackerEvent {
    private static final String TAG = "ZybTrackerEvent";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void onClick(Object obj, DialogInterface dialogInterface, int which) {
    }

    public static void onClick(View view) {
    }

    public static void onItemClick(Object obj, AdapterView adapterView, View view, int position, long id) {
    }
}
