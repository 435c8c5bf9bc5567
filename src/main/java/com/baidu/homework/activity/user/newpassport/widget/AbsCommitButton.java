/*
 * Base for a commit button built from an inner layout: a clickable container, a main label, a
 * secondary label and a progress bar. A click on the container runs doCommit. doCommit lets an
 * optional CommitCallback veto the commit; otherwise onRequest switches the view to the loading
 * state. settingState maps 1 (idle), 2 (loading) and 3 (same look as idle) to label texts and
 * visibilities taken from the current config. settingState reads config, so config must have been
 * set first, usually by a subclass inside setupView, which runs during construction.
 */
package com.baidu.homework.activity.user.newpassport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.usercenter.R;

/**
 * CFG lets a subclass keep its own config type, so config and getConfig are typed to that
 * subclass.
 */
public abstract class AbsCommitButton<CFG extends AbsCommitButton.CommitConfig> extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until config() receives a non-null value; settingState dereferences it.
     */
    protected CFG config;
    protected CommitCallback callback;
    protected ViewGroup btnCommit;
    protected TextView tvDone;
    protected TextView tvMore;
    protected ProgressBar pbLoading;

    public AbsCommitButton(Context context) {
        this(context, null);
    }

    public AbsCommitButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. init runs inside this constructor, so a subclass's setupView
     * runs before that subclass's own field initializers.
     */
    public AbsCommitButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1433, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflates without attaching so the inner layout keeps its layout params, then adds it as
        // a child.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.login_commit_inner_widget, this, false));
        initView();
        setupView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1434, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Views must exist in login_commit_inner_widget under these ids; setupView and
        // settingState use them right after.
        this.btnCommit = findViewById(R.id.btn_done);
        this.tvDone = findViewById(R.id.tv_done);
        this.tvMore = findViewById(R.id.tv_more);
        this.pbLoading = findViewById(R.id.pb_commit);
        initListener();
    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1435, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clicks are taken on the inner container, not on this FrameLayout; performClick forwards
        // to it so both paths run doCommit.
        this.btnCommit.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1442, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            doCommit();
        });
    }

    private void doCommit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1436, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // interceptCommit returning true stops the commit; with no callback the commit always goes
        // ahead.
        if (this.callback != null) {
            if (!this.callback.interceptCommit()) {
                onRequest();
            }
        } else {
            onRequest();
        }
    }

    /**
     * Only switches the view to the loading state (2); nothing else happens here.
     */
    public void onRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1437, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        settingState(2);
    }

    /**
     * Any state other than 1, 2 or 3 changes nothing but still returns this. T is an unchecked
     * cast taken from the caller's target type.
     */
    public <T extends AbsCommitButton> T settingState(int state) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 1438, new Class[]{Integer.TYPE}, AbsCommitButton.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        if (1 == state) {
            this.pbLoading.setVisibility(View.GONE);
            this.tvMore.setVisibility(View.GONE);
            // A null idleMoreText leaves the earlier secondary text in place; the default is "",
            // which clears it.
            if (this.config.idleMoreText != null) {
                this.tvMore.setText(this.config.idleMoreText);
            }
            this.tvDone.setText(this.config.doneText);
        } else if (2 == state) {
            // With showLoading false the spinner keeps its current visibility, which states 1 and
            // 3 set to GONE.
            if (this.config.showLoading) {
                this.pbLoading.setVisibility(View.VISIBLE);
            }
            this.tvMore.setVisibility(View.VISIBLE);
            if (this.config.loadingMoreText != null) {
                this.tvMore.setText(this.config.loadingMoreText);
            }
            this.tvDone.setText(this.config.loadingText);
        } else if (3 == state) {
            this.pbLoading.setVisibility(View.GONE);
            this.tvMore.setVisibility(View.GONE);
            if (this.config.idleMoreText != null) {
                this.tvMore.setText(this.config.idleMoreText);
            }
            this.tvDone.setText(this.config.doneText);
        }
        return (T) this;
    }

    @Override
    public boolean performClick() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1439, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return this.btnCommit.performClick();
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1440, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setEnabled(enabled);
        // The inner container holds the click listener, so it is disabled as well; disabling only
        // the frame would still let clicks commit.
        this.btnCommit.setEnabled(enabled);
    }

    public <T extends AbsCommitButton> T config(CFG config) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 1441, new Class[]{CommitConfig.class}, AbsCommitButton.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        // A null config is ignored, and the previous config and state are kept.
        if (config == null) {
            return (T) this;
        }
        this.config = config;
        // Each new config resets the view to the idle state with its texts.
        settingState(1);
        return (T) this;
    }

    public CFG getConfig() {
        return this.config;
    }

    /**
     * Passing null removes the veto, so every later click goes on to onRequest.
     */
    public <T extends AbsCommitButton> T setCallback(CommitCallback callback) {
        this.callback = callback;
        return (T) this;
    }

    /**
     * Hook run once from the constructor after the child views are bound; subclasses set their
     * config here.
     */
    public void setupView() {
    }

    public interface CommitCallback {
        boolean interceptCommit();

        void onError(NetError netError);

        void onSuccess(LiveUserInfo liveUserInfo);
    }

    /**
     * Defaults are empty strings and showLoading true. idleMoreText and showLoading have no
     * setters, so they are set as fields.
     */
    public static class CommitConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean showLoading = true;
        public String doneText = "";
        public String loadingText = "";
        public String idleMoreText = "";
        public String loadingMoreText = "";

        /**
         * L comes from the call site; inside a chain it resolves to CommitConfig, so callers cast
         * the final result.
         */
        public <L extends CommitConfig> L setDoneText(String text) {
            this.doneText = text;
            return (L) this;
        }

        public <L extends CommitConfig> L setLoadingText(String text) {
            this.loadingText = text;
            return (L) this;
        }

        public <L extends CommitConfig> L setLoadingMoreText(String loadingMoreText2) {
            this.loadingMoreText = loadingMoreText2;
            return (L) this;
        }
    }
}
