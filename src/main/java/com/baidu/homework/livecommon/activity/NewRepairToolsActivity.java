/*
 * Repair tools screen that lets the user clear caches, open RepairToolsActivity and a network
 * check page, flush a shareable log, and switch between the X5 web core and the system one.
 * initViews wires each row to onClick and restores the switch from preferences. It then starts
 * loadCacheSize, which computes a size label in a worker task and shows it from a callback task;
 * cacheSizeString is the state those two tasks share. Clearing asks for confirmation in a reused
 * dialog, runs the clear in the background and sets the label to 0K at once. Toggling the switch
 * stores the inverted choice and kills the process 1.5 seconds later.
 */
package com.baidu.homework.livecommon.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.activity.live.base.SingleFragmentContainerActivity;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.dialog.MessageDialogBuilder;
import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.DialogParams;
import com.baidu.homework.common.ui.dialog.widget.CustomDialogButton;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.activity.net.MainNetFragment;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.thread.Task;
import com.baidu.homework.livecommon.thread.ThreadUtils;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.baidu.homework.livecommon.widget.SwitchButton;
import com.baidu.homework.router.service.ShareLogService;
import com.baidu.homework_livecommon.R;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.cache.WebCacheManager;
import com.syronix.design.dialog.DialogFactory;
import com.syronix.router.RouterManager;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NewRepairToolsActivity extends LiveBaseActivity implements View.OnClickListener {
    private View clearCacheView;
    private View uploadLogView;
    private TextView cacheSizeText;
    private View x5SwitchDivider;
    private View x5SwitchView;
    private View shareLogView;
    private SwitchButton webkitSwitch;
    /**
     * Written by the background task in loadCacheSize and read by its callback; it stays empty
     * until the first computation finishes.
     */
    private String cacheSizeString = "";
    /**
     * One dialog factory kept for the activity's lifetime, so every clear-cache click goes through
     * the same instance.
     */
    private DialogFactory cacheDialog = new DialogFactory();

    /**
     * Plain explicit intent with no extras; callers start the activity themselves.
     */
    public static Intent createIntent(Context context) {

        // When a Robust patch is installed for this method, isSupport is true and the patched body
        // supplies the result instead of the code below; the same guard opens most methods in this
        // file.
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 6163, new Class[]{Context.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 6163, new Class[]{Context.class}, Intent.class);
        }
        return new Intent(context, NewRepairToolsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6164, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6164, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Marks the start (true) and end (false) of onCreate for the APM tracing agent; onStart,
        // onResume and onRestart bracket their super calls the same way.
        ActivityAgent.onTrace("com.baidu.homework.livecommon.activity.NewRepairToolsActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every view lookup there searches this
        // layout.
        setContentView(R.layout.live_common_activity_new_repair);
        setTitleById(R.string.live_common_repair_tools);
        initViews();
        // Logs a statistics event each time the screen is created.
        NlogStatistics.onEvent("YK_N287_2_1");
        ActivityAgent.onTrace("com.baidu.homework.livecommon.activity.NewRepairToolsActivity", "onCreate", false);
    }

    private void initViews() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6165, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6165, new Class[0], Void.TYPE);
            return;
        }
        clearCacheView = findViewById(R.id.repair_clear_cache);
        uploadLogView = findViewById(R.id.repair_upload_log);
        cacheSizeText = findViewById(R.id.repair_cache_size);
        x5SwitchDivider = findView(R.id.repair_x5_switch_divider);
        x5SwitchView = findView(R.id.repair_x5_switch);
        webkitSwitch = findView(R.id.repair_change_webkit);
        shareLogView = findView(R.id.repair_share_rlog);
        // The X5 switch row and its divider are shown only on Android 7.0 (API 24) and later; on
        // older systems both are GONE and the switch cannot be reached.
        x5SwitchDivider.setVisibility(Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.N ? View.VISIBLE : View.GONE);
        x5SwitchView.setVisibility(Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.N ? View.VISIBLE : View.GONE);
        // The switch represents the system web core: it is checked when the X5 preference is
        // false, so the stored value is always the inverse of the switch state.
        webkitSwitch.setChecked(!LivePreferenceUtils.getBoolean(LiveCommonPreference.KEY_LIVE_USE_X5_CORE_WEB));
        clearCacheView.setOnClickListener(this);
        uploadLogView.setOnClickListener(this);
        shareLogView.setOnClickListener(this);
        findView(R.id.net_check).setOnClickListener(this);
        // The share-log row is made visible only if sharing is allowed and the routed
        // ShareLogService exists and reports itself enabled; a failing lookup is printed and
        // leaves the row as the layout defined it.
        if (LiveCommonManager.isShareLogAllowed()) {
            try {
                ShareLogService service = ARouter.getInstance().navigation(ShareLogService.class);
                if (service != null && service.isEnabled()) {
                    shareLogView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        webkitSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCheckedChanged(boolean checked) {

                if (PatchProxy.isSupport(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6174, new Class[]{boolean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6174, new Class[]{boolean.class}, Void.TYPE);
                    return;
                }
                // Stores the inverse of checked, keeping the same rule used when the switch was
                // restored.
                LivePreferenceUtils.setBoolean(LiveCommonPreference.KEY_LIVE_USE_X5_CORE_WEB, !checked);
                // The toast tells the user the app is restarting.
                ToastUtils.showToast("重启应用中...");
                // Kills the app's own process after 1500 ms, long enough for the toast to be seen;
                // nothing in this code starts it again.
                webkitSwitch.postDelayed(new Runnable() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {

                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6175, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6175, new Class[0], Void.TYPE);
                            return;
                        }
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }, 1500);
            }
        });
        // Started last, after cacheSizeText has been found, because the callback writes into that
        // view.
        loadCacheSize();
    }

    @Override
    public void onClick(View v) {

        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6166, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 6166, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Dispatches on the clicked view's id; a click on any other registered view, or on the
        // share row while sharing is not allowed, does nothing.
        int id = v.getId();
        if (id == R.id.repair_clear_cache) {
            NlogStatistics.onEvent("YK_N287_3_2");
            if (this.cacheDialog != null && !this.cacheDialog.isShowing()) {
                this.cacheDialog.dismissDialog();
            }
            // The apply hook restyles the dialog's second button with the positive background once
            // the dialog's content view exists.
            DialogParams params = new DialogParams();
            params.addListener(new DialogParams.ApplyListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onApply(AlertController controller, View contentView) {

                    if (PatchProxy.isSupport(new Object[]{controller, contentView}, this, changeQuickRedirect, false, 6176, new Class[]{AlertController.class, View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{controller, contentView}, this, changeQuickRedirect, false, 6176, new Class[]{AlertController.class, View.class}, Void.TYPE);
                        return;
                    }
                    CustomDialogButton button2 =
                            (CustomDialogButton) contentView.findViewById(R.id.iknow_alert_dialog_button2);
                    button2.setBackgroundResource(R.drawable.live_common_dialog_positive_bg);
                }
            });
            // OnLeftButtonClick is empty, so cancelling runs no code here; only the right button
            // triggers the clearing.
            this.cacheDialog.messageDialog(this).setParams(params)
                    .title("确定清除缓存吗?").description("离线课程不会被清除")
                    .leftButton("取消").rightButton("确认").cancelable(false).setListener(new DialogHelper.DialogButtonListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void OnLeftButtonClick() {
                }

                @Override
                public void OnRightButtonClick() {

                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6177, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6177, new Class[0], Void.TYPE);
                        return;
                    }
                    // Clearing runs as a ThreadUtils task; the label, statistics event and toast
                    // below are updated right away without waiting for it, so 0K can appear before
                    // the caches are empty.
                    ThreadUtils.execute(new Task() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void doWork() {

                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6178, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6178, new Class[0], Void.TYPE);
                                return;
                            }
                            RouterManager.instance().clearAllCaches();
                        }
                    });
                    NewRepairToolsActivity.this.cacheSizeText.setText("0K");
                    NlogStatistics.onEvent("YK_N287_4_2");
                    ToastUtils.showToast("缓存已清除");
                }
            }).show();
        } else if (id == R.id.repair_upload_log) {
            NlogStatistics.onEvent("YK_N287_5_2");
            // Opens RepairToolsActivity through its own plain intent.
            startActivity(RepairToolsActivity.createIntent(this));
        } else if (id == R.id.net_check) {
            // The container activity hosts MainNetFragment and receives the page title under the
            // key key_page_title.
            Bundle bundle = new Bundle();
            bundle.putString("key_page_title", getString(R.string
                    .live_common_net_check));
            SingleFragmentContainerActivity.start(v.getContext(), MainNetFragment.class, bundle);
        } else if (id == R.id.repair_share_rlog && LiveCommonManager.isShareLogAllowed()) {
            // If the service is missing or the lookup or flush throws, the click ends after
            // printing the error.
            ShareLogService service = null;
            try {
                service = ARouter.getInstance().navigation(ShareLogService.class);
                if (service != null) {
                    service.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs formatCacheSize through ThreadUtils and passes a second task as the callback that
     * copies cacheSizeString into the label; the two tasks exchange the result only through that
     * field.
     */
    private void loadCacheSize() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6167, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6167, new Class[0], Void.TYPE);
            return;
        }
        ThreadUtils.executeWithCallback(new Task() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doWork() {

                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6179, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6179, new Class[0], Void.TYPE);
                    return;
                }
                // Stores the label in the shared field for the callback task to display.
                cacheSizeString = NewRepairToolsActivity.this.formatCacheSize();
            }
        }, new Task() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doWork() {

                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6180, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6180, new Class[0], Void.TYPE);
                    return;
                }
                // Displays whatever the first task stored; before it has run, the field holds the
                // empty string.
                NewRepairToolsActivity.this.cacheSizeText.setText(NewRepairToolsActivity.this.cacheSizeString);
            }
        });
    }

    /**
     * Turns the byte count from WebCacheManager into a label with at most two decimals and unit B,
     * K, M or G in steps of 1024. For example 0 gives 0K rather than 0B, 500 gives 500B, 1536
     * gives 1.5K and 3145728 gives 3M.
     */
    private String formatCacheSize() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6168, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    6168, new Class[0], String.class);
        }
        long cacheSize = WebCacheManager.getInstance().getCacheSize();
        DecimalFormat df = new DecimalFormat("0.##");
        // HALF_DOWN rounds exact ties down: 1152 bytes is 1.125 KB, which formats as 1.12K rather
        // than 1.13K.
        df.setRoundingMode(RoundingMode.HALF_DOWN);
        if (cacheSize == 0) {
            return "0K";
        } else if (cacheSize < 1024) {
            // Below 1024 the long is formatted directly, so byte counts never show a fraction.
            return df.format(cacheSize) + "B";
        } else if (cacheSize < (1024 * 1024)) {
            return df.format(cacheSize * 1.0 / 1024) + "K";
        } else if (cacheSize < (1024 * 1024 * 1024)) {
            return df.format(cacheSize * 1.0 / (1024 * 1024)) + "M";
        } else {
            // Any size of at least 1 GiB ends here; 1.5 GiB gives 1.5G.
            return df.format(cacheSize * 1.0 / (1024 * 1024 * 1024)) + "G";
        }
    }

    @Override
    public void onStart() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6170, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6170, new Class[0], Void.TYPE);
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.livecommon.activity.NewRepairToolsActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.baidu.homework.livecommon.activity.NewRepairToolsActivity", "onStart", false);
    }

    @Override
    public void onResume() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6171, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6171, new Class[0], Void.TYPE);
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.livecommon.activity.NewRepairToolsActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.baidu.homework.livecommon.activity.NewRepairToolsActivity", "onResume", false);
    }

    @Override
    public void onRestart() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6172, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6172, new Class[0], Void.TYPE);
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.livecommon.activity.NewRepairToolsActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.baidu.homework.livecommon.activity.NewRepairToolsActivity", "onRestart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        if (PatchProxy.isSupport(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6173, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6173, new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.livecommon.activity.NewRepairToolsActivity", "onWindowFocusChanged",
                true);
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Read by every guard in this class; each anonymous class declares its own field of the same
     * name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
