/*
 * Adapts an androidx Fragment to the Source operations. Context lookup, activity starts and the
 * rationale query all go through the fragment itself, so activity results come back to that
 * fragment. Each method first lets PatchProxy answer through changeQuickRedirect and only falls
 * through to the fragment when the result is not supported.
 */
package com.dradenor.livepermission.source;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class XFragmentSource extends Source {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Fragment mFragment;

    public XFragmentSource(Fragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public Context getContext() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16619, new Class[0], Context.class);
        if (proxyResult.isSupported) {
            return (Context) proxyResult.result;
        }
        // Fragment.getContext returns null while the fragment is not attached to a host, so
        // callers can receive null here.
        return mFragment.getContext();
    }

    @Override
    public void startActivity(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 16620, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;        }
        mFragment.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (PatchProxy.proxy(new Object[]{intent, new Integer(requestCode)}, this, changeQuickRedirect, false, 16621, new Class[]{Intent.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Starting through the fragment rather than its activity delivers the result to this
        // fragment's onActivityResult with the same requestCode.
        mFragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean isShowRationalePermission(String permission) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 16622, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Runtime permissions and shouldShowRequestPermissionRationale exist only from API 23 (M).
        // Below that, permissions are granted at install, so no rationale applies and false is
        // returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        return mFragment.shouldShowRequestPermissionRationale(permission);
    }
}
