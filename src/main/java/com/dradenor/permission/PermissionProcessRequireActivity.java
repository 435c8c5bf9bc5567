/*
 * Requests runtime permissions from a standalone activity and reports completion through a
 * listener kept in a static field. requestPermission stores the listener and starts this activity
 * in a new task with the permission array as an extra. onCreate reads the array and asks the
 * system for the permissions. onRequestPermissionsResult then calls the listener and finishes.
 * Because the listener is static, each call replaces the one before it.
 */
package com.dradenor.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.yanzhenjie.permission.PermissionActivity;

/**
 * 进程级别权限申请Activity
 */
public class PermissionProcessRequireActivity extends Activity{
    /**
     * Extra key that requestPermission uses to store the permission array and that onCreate uses
     * to read it back.
     */
    private static final String KEY_INPUT_PERMISSIONS = "KEY_INPUT_PERMISSIONS";
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult does not check it.
     */
    private static final int VALUE_INPUT_PERMISSION = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept static because a listener object cannot be carried in an Intent; each call to
     * requestPermission overwrites it.
     */
    private static PermissionActivity.RequestListener sRequestListener;

    public static void requestPermission(Context context, String[] permissions, PermissionActivity.RequestListener requestListener){
        // If a patch registered through changeQuickRedirect handles the call, PatchProxy reports
        // it as supported and the method returns without running its body.
        if (PatchProxy.proxy(new Object[]{context, permissions, requestListener}, null, changeQuickRedirect, true, 19085, new Class[]{Context.class, String[].class, PermissionActivity.RequestListener.class}, Void.TYPE).isSupported) {
            return;
        }
        sRequestListener = requestListener;
        Intent intent = new Intent(context, PermissionProcessRequireActivity.class);
        intent.putExtra(KEY_INPUT_PERMISSIONS, permissions);
        // NEW_TASK lets the caller pass a non-activity context, such as the application, to
        // startActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19086, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        String[]permissions=getIntent().getStringArrayExtra(KEY_INPUT_PERMISSIONS);
        // Finishes without asking if the extra is missing or the static listener is unset, for
        // example in a fresh process.
        if(permissions == null || sRequestListener == null){
            finish();
            return;
        }
        requestPermissions(permissions, VALUE_INPUT_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect, false, 19087, new Class[]{int.class, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Copies the field into a local so the null check and the call use the same reference.
        PermissionActivity.RequestListener listener = sRequestListener;
        if (listener != null) {
            // Only signals completion; the grant results are not forwarded, so the listener must
            // check permission state itself.
            listener.onRequestCallback();
        }
        finish();
    }
}
