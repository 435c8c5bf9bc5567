/*
 * Requests the permissions passed in the intent, reports one outcome code through the caller's
 * Messenger, then finishes. mReplied lets only the first reply through, so the exit code from
 * onDestroy is sent only when no answer came earlier.
 */
package com.dradenor.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * 替调用方申请运行时权限的透明页面; 结果经 PARAM_MESSENGER 回传: 1 全部授予, -1 有拒绝, -2 未作答即关闭
 */
public class PermissionRequireActivity extends Activity {
    public static final String PARAM_PERMISSIONS = "PARAM_PERMISSIONS";
    public static final String PARAM_MESSENGER = "PARAM_MESSENGER";
    public static final int RESULT_GRANTED = 1;
    public static final int RESULT_DENIED = -1;
    public static final int RESULT_EXIT = -2;
    private static final int REQUEST_CODE = 1;

    private Messenger mMessenger;
    private boolean mReplied;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(PARAM_PERMISSIONS);
        mMessenger = getIntent().getParcelableExtra(PARAM_MESSENGER);
        // An empty or missing list counts as granted, and no system dialog is shown.
        if (permissions == null || permissions.length == 0) {
            reply(RESULT_GRANTED);
            finish();
            return;
        }
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Zero results, as the system delivers when the request is interrupted, count as denied;
        // otherwise every result must be granted.
        boolean granted = grantResults.length > 0 && grantResults.length == permissions.length;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        reply(granted ? RESULT_GRANTED : RESULT_DENIED);
        finish();
    }

    @Override
    protected void onDestroy() {
        reply(RESULT_EXIT);
        super.onDestroy();
    }

    private void reply(int what) {
        if (mReplied) {
            return;
        }
        mReplied = true;
        PermissionCheck.log("PermissionCheck", "permission result " + what);
        // Without a Messenger the result is only logged.
        if (mMessenger == null) {
            return;
        }
        try {
            mMessenger.send(Message.obtain(null, what));
        } catch (RemoteException e) {
            // A RemoteException, such as when the caller's process has gone, is logged and the
            // reply dropped.
            PermissionCheck.log("PermissionCheck", "reply failed " + e);
        }
    }
}
