/*
 * Shows the privacy permission settings screen as a vertical list of PermissionInfo rows.
 * onCreateContent finds the RecyclerView, builds the PrivacyPermissionProvider and hands its
 * permissions to a PrivacyAdapter, then sets the title and orientation. onResume asks the provider
 * to refresh and rebinds the list, so rows are reread each time the user comes back, for example
 * from a vendor settings page.
 */
package com.baidu.homework.privacypermissions;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.base.TitleFragment;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.livecommon.util.DensityUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.R;

public class PrivacyPermissionSettingFragment extends TitleFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PrivacyPermissionProvider dataLoader;
    private RecyclerView recyclerView;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_privacy_permssions_setting;
    }

    @Override
    public void onCreateContent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 8425, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        this.recyclerView = this.contentLayout.findViewById(R.id.recyclerView);
        // The provider must exist before the adapter is built, since the adapter takes its list
        // from getPermissions.
        this.dataLoader = new PrivacyPermissionProvider(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(new PrivacyAdapter(this.dataLoader.getPermissions()));
        setLeftButtonVisible(true);
        showTitle(R.string.user_privacy_setting);
        initTitleBar();
    }

    // Locks phones to portrait; tablets keep their orientation.
    private void initTitleBar() {
        Activity activity;
        // Skips the orientation change when a patch handles the call, on tablets, or when the
        // fragment is not attached to an activity.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8426, new Class[0], Void.TYPE).isSupported || DensityUtil.isTablet(AppContext.getContext()) || (activity = getActivity()) == null) {
            return;
        }
        try {
            // Failures are only logged so the screen still opens.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8427, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Assumes onCreateContent has already set dataLoader and recyclerView. Refreshing comes
        // before notifyDataSetChanged so that the rebinding of every visible row reads the
        // refreshed data.
        this.dataLoader.refreshEntries();
        RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
