/*
 * Builds a runtime permission request and reports the outcome through onGranted or onDenied. start
 * first checks which permissions are missing; if none are, the callbacks run at once on the
 * calling thread. Otherwise it opens PermissionRequireActivity with the permission array and a
 * Messenger for a main-thread Handler. When any message arrives, dispatch checks the permissions
 * again, so the callback reflects the system state at that moment rather than the message content.
 */
package com.dradenor.livepermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.dradenor.livepermission.source.Source;
import com.dradenor.permission.PermissionRequireActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限申请: with(context).runtime().permission(...).onGranted(...).onDenied(...).start();
 * 已全部授予时直接回调, 否则经 PermissionRequireActivity 申请后按结果回调
 */
public class AndLivePermission {

    private final Source mSource;

    private AndLivePermission(Source source) {
        this.mSource = source;
    }

    public static AndLivePermission with(Context context) {
        return new AndLivePermission(new ContextSource(context));
    }

    public Request runtime() {
        return new Request(mSource);
    }

    public static class Request {
        private final Source mSource;
        /**
         * Starts empty, so a request with no permissions reports granted with an empty list.
         */
        private String[] mPermissions = new String[0];
        private PermissionAction<List<String>> mGranted;
        private PermissionAction<List<String>> mDenied;

        Request(Source source) {
            this.mSource = source;
        }

        public Request permission(String... permissions) {
            this.mPermissions = permissions == null ? new String[0] : permissions;
            return this;
        }

        public Request onGranted(PermissionAction<List<String>> granted) {
            this.mGranted = granted;
            return this;
        }

        public Request onDenied(PermissionAction<List<String>> denied) {
            this.mDenied = denied;
            return this;
        }

        public void start() {
            if (getDenied(mSource.getContext(), mPermissions).isEmpty()) {
                dispatch();
                return;
            }
            // Any message sent through the Messenger triggers dispatch; its what field and data
            // are ignored.
            Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    dispatch();
                }
            };
            Intent intent = new Intent(mSource.getContext(), PermissionRequireActivity.class);
            intent.putExtra(PermissionRequireActivity.PARAM_PERMISSIONS, mPermissions);
            intent.putExtra(PermissionRequireActivity.PARAM_MESSENGER, new Messenger(handler));
            mSource.startActivity(intent);
        }

        private void dispatch() {
            List<String> denied = getDenied(mSource.getContext(), mPermissions);
            if (denied.isEmpty()) {
                if (mGranted != null) {
                    // Granted receives every requested permission, denied only those still
                    // missing; a callback that was never set is skipped.
                    mGranted.onAction(Arrays.asList(mPermissions));
                }
            } else if (mDenied != null) {
                mDenied.onAction(denied);
            }
        }
    }

    static List<String> getDenied(Context context, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Below API 23 permissions are granted at install, so nothing is counted as denied and
            // start always reports granted. Duplicates in the input appear as duplicates here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private static class ContextSource extends Source {
        private final Context mContext;

        ContextSource(Context context) {
            this.mContext = context;
        }

        @Override
        public Context getContext() {
            return mContext;
        }

        @Override
        public void startActivity(Intent intent) {
            if (!(mContext instanceof Activity)) {
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            if (mContext instanceof Activity) {
                ((Activity) mContext).startActivityForResult(intent, requestCode);
            } else {
                // Without an Activity there is no result channel, so this falls back to a plain
                // start and requestCode is dropped.
                startActivity(intent);
            }
        }

        @Override
        public boolean isShowRationalePermission(String permission) {
            // False below API 23 or for a non-Activity context, since only an Activity can ask
            // whether to show the rationale.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mContext instanceof Activity
                    && ((Activity) mContext).shouldShowRequestPermissionRationale(permission);
        }
    }
}
