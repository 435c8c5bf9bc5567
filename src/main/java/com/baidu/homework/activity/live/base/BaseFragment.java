/*
 * Base fragment that cancels its outstanding Volley requests when it is destroyed, and reports
 * pause and resume to StatisticsDelegate. Each lifecycle method first asks PatchProxy. When
 * PatchProxy reports the call as supported, the method returns at once and skips both the super
 * call and its own work.
 */
package com.baidu.homework.activity.live.base;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.baidu.homework.common.stat.StatisticsDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class BaseFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Requests still in flight for this fragment. Nothing here adds to the list, and it may stay
     * null, which onDestroy tolerates.
     */
    List<Request> pendingRequests;

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 474, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        List<Request> list = this.pendingRequests;
        // A null or empty list is skipped. Requests that are already canceled are left alone, and
        // the list is then emptied so it holds no stale entries.
        if (list != null && list.size() > 0) {
            for (Request request : this.pendingRequests) {
                if (!request.isCanceled()) {
                    request.cancel();
                }
            }
            this.pendingRequests.clear();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 475, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        StatisticsDelegate.onPause(this);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 476, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        StatisticsDelegate.onResume(this);
    }
}
