/*
 * Shows a one-button page for uploading logs and walks it through three states: file ready,
 * uploading and done. initViews finds the views, builds a 2.5-second progress timer and draws the
 * first state. onClick starts the timer and the log upload together and moves to uploading. The
 * timer's onFinish moves to done, where the same button closes the page. Every change goes through
 * updateViews, which reads the shared state field, so state is set before each call. Each method
 * first asks PatchProxy.proxy whether a replacement body is installed and, if so, returns that
 * result without running the code below.
 */
package com.baidu.homework.livecommon.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.baidu.homework_livecommon.R;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.logger.logcat.LogcatTaskManager;

/**
 * 修复工具页面，目前是日志上传。
 */
public class RepairToolsActivity extends LiveBaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView statusIcon;
    private TextView statusText;
    private TextView tipsText;
    private ProgressBar progressBar;
    private TextView uploadButton;

    /**
     * Created in initViews, started by the first click made with a network, and cancelled in
     * onDestroy.
     */
    private CountDownTimer progressTimer;
    /**
     * These final fields have constant initializers, so they are constant variables and can serve
     * as case labels in the switch in updateViews.
     */
    private final int stateFile = 1;
    private final int stateUploading = 2;
    private final int stateDone = 3;
    /**
     * Starts in stateFile, moves to stateUploading in onClick and to stateDone in the timer's
     * onFinish; nothing moves it back.
     */
    private int state = stateFile;

    public static Intent createIntent(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6181, new Class[]{Context.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        // An explicit intent for this page; the caller starts it with any Context.
        return new Intent(context, RepairToolsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6182, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The onTrace pair marks entry (true) and exit (false) around the lifecycle work, here the
        // layout and view setup.
        ActivityAgent.onTrace("com.baidu.homework.livecommon.activity.RepairToolsActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_tools);
        // Must follow setContentView, because initViews looks up views in that layout.
        initViews();
        // Logged on every creation, including recreation of the activity.
        NlogStatistics.onEvent("YK_N287_6_1");
        ActivityAgent.onTrace("com.baidu.homework.livecommon.activity.RepairToolsActivity", "onCreate", false);
    }

    /***
     * 初始化标题、进度计时器和各个视图
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6183, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The title comes from a string resource when LiveCommonManager is enabled, otherwise from
        // a fixed literal.
        if (LiveCommonManager.isEnabled()) {
            setTitleById(R.string.live_common_repair_upload_log);
        } else {
            setTitle("修复工具");
        }
        // Runs 2500 ms in 50 ms steps, about 50 ticks; the bar is driven by elapsed time only, not
        // by how far the upload has got.
        progressTimer = new CountDownTimer(1000 + 1500, 50) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTick(long millisUntilFinished) {
                if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 6192, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Maps remaining time to 0..100: with 1250 ms left, 100 * (1 - 1250 / 2500f) = 50.
                // The float divisor keeps the fraction from truncating to 0.
                progressBar.setProgress((int) (100 * (1 - millisUntilFinished / 2500f)));
            }

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6193, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The done state comes only from the timer ending; nothing here waits on
                // startUpload.
                state = stateDone;
                updateViews();
            }
        };
        statusIcon = findView(R.id.upload_status_iv);
        statusText = findView(R.id.upload_status_tv);
        tipsText = findView(R.id.upload_tips_tv);
        progressBar = findView(R.id.upload_progress_bar);
        uploadButton = findView(R.id.upload_btn);
        uploadButton.setOnClickListener(this);
        // A max of 100 matches the 0..100 scale computed in onTick.
        progressBar.setMax(100);
        progressBar.setProgress(0);

        // Draws stateFile; the views must be found above first, since updateViews dereferences all
        // of them.
        updateViews();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6184, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the file state starts an upload. In stateDone the button reads 确认 and this click
        // closes the page; in stateUploading the button is hidden.
        if (state == stateFile) {
            NlogStatistics.onEvent("YK_N287_7_2");
            // Without a network the page stays in stateFile, so the user can tap again.
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showToast("当前无网络，请稍后重试");
                return;
            }
            // The timer starts before the upload call, so the bar and the done state follow even
            // when startUpload throws, because that exception is caught below.
            progressTimer.start();

            LogcatTaskManager logcatTaskManager = LogcatTaskManager.getInstance();
            try {
                logcatTaskManager.startUpload(2);
            } catch (Exception e) {
            }

            // Set before updateViews, which then hides the tips and the button and shows the bar.
            state = stateUploading;
            updateViews();
        } else {
            finish();
        }
    }

    private void updateViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6185, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        switch (state) {
            case stateFile:
                statusIcon.setImageResource(R.drawable.icon_repair_tools_file);
                statusText.setText("日志文件");
                tipsText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                uploadButton.setText("上传日志");
                break;
            // The icon and status text keep what the file state set; only visibility changes here.
            case stateUploading:
                tipsText.setVisibility(View.GONE);
                uploadButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                break;
            case stateDone:
                tipsText.setVisibility(View.GONE);
                statusText.setText("上传日志完成");
                statusIcon.setImageResource(R.drawable.icon_repair_tools_done);
                progressBar.setVisibility(View.GONE);
                // The button returns with the text 确认, so the next click reaches the finish branch
                // in onClick.
                uploadButton.setText("确认");
                uploadButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6186, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Cancel so onTick/onFinish cannot touch views after the page is destroyed; the timer
        // stays null only if initViews never ran.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6190, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The same entry and exit trace pair as in onCreate, around the superclass call only.
        ActivityAgent.onTrace("com.baidu.homework.livecommon.activity.RepairToolsActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.baidu.homework.livecommon.activity.RepairToolsActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6189, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.livecommon.activity.RepairToolsActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.baidu.homework.livecommon.activity.RepairToolsActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6188, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.livecommon.activity.RepairToolsActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.baidu.homework.livecommon.activity.RepairToolsActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6191, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.livecommon.activity.RepairToolsActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
