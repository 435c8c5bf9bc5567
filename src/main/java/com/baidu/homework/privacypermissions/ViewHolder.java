/*
 * Binds one PermissionInfo to a list row: a title, a description with a tappable link, and a
 * status label that opens the vendor permission settings when tapped.
 */
package com.baidu.homework.privacypermissions;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.R;

public class ViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView descView;
    private TextView statusView;
    private TextView titleView;

    public ViewHolder(@NonNull View view) {
        super(view);
        this.titleView = view.findViewById(R.id.tv_title);
        this.descView = view.findViewById(R.id.tv_desc);
        this.statusView = view.findViewById(R.id.tv_status);
    }

    public void bind(PermissionInfo permissionInfo) {
        if (PatchProxy.proxy(new Object[]{permissionInfo}, this, changeQuickRedirect, false, 8451, new Class[]{PermissionInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        this.titleView.setText(permissionInfo.title);
        this.descView.setText(permissionInfo.buildDescription());
        // Without LinkMovementMethod the ClickableSpan from buildDescription would not receive
        // taps.
        this.descView.setMovementMethod(LinkMovementMethod.getInstance());
        // The label depends on granted, but the click listener below is set either way, so even a
        // granted row opens the settings page. Setting the listener on every bind also replaces a
        // recycled row's old listener.
        this.statusView.setText(permissionInfo.granted ? "已开启" : "去设置");
        this.statusView.setOnClickListener(view -> openPermissionSettings(view));
    }

    private static void openPermissionSettings(View view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 8452, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        PermissionNavigator.openManufacturerSettings(view.getContext());
    }
}
