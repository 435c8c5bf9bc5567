/*
 * Submit button that shows a label or a progress spinner over a state-dependent background and
 * routes taps by state. The constructor reads the label and a green-only flag from XML, then
 * initView inflates the content, installs one internal click handler and starts in GRAY. Each tap
 * runs through ThrottleHelper; in NORMAL the button switches to WAITING before calling the normal
 * listener, in GRAY it calls the gray listener, and in WAITING nothing happens. The button leaves
 * WAITING only when updateState is called again, and click listeners set from outside are ignored.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.livecommon.helper.ThrottleHelper;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommonSubmitButton extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int STATE_GRAY = R.drawable.live_common_style_unselect_bg;
    private static final int STATE_NORMAL = R.drawable.live_common_style_select_bg;
    private static final int STATE_NORMAL_AIRCLASS = R.drawable.live_common_style_select_bg_airclass;
    /**
     * Label used when the submitText attribute is absent or empty.
     */
    private static final String DEFAULT_TEXT = "提交";

    private View.OnClickListener mNormalListener;
    private View.OnClickListener mGrayListener;

    private TextView mText;
    private ProgressBar mLoading;
    private State mState;

    private String mSubmitText;

    private boolean mIsOnlyGreen; // 只显示绿色的提交按钮

    public CommonSubmitButton(Context context) {
        this(context, null);
    }

    public CommonSubmitButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSubmitButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonSubmitButton);
        mSubmitText = typedArray.getString(R.styleable.CommonSubmitButton_submitText);
        mIsOnlyGreen = typedArray.getBoolean(R.styleable.CommonSubmitButton_submitOnlyGreen, false);
        typedArray.recycle();

        if (TextUtils.isEmpty(mSubmitText)) {
            mSubmitText = DEFAULT_TEXT;
        }
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7830, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflated without a parent and then added with MATCH_PARENT params so the content fills
        // this FrameLayout; the two findViewById lookups only find the children after addView.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.live_common_submit_button_layout, null);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mText = findViewById(R.id.tv_submit_button);
        mLoading = findViewById(R.id.iv_submit_button);
        mText.setText(mSubmitText);

        // Registered through super because this class's own setOnClickListener discards its
        // argument, so this handler is the only click path.
        super.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(final View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7832, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The state is read inside the callback, so it reflects mState when ThrottleHelper
                // runs the callback rather than at tap time; view is final so the callback can
                // hand it to the listeners.
                ThrottleHelper.callbackThrottled(new ResultCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void callback(Object data) {
                        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7833, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // WAITING has no case, so taps while waiting are dropped.
                        switch (mState) {
                            case NORMAL:
                                // Switching to WAITING before the listener runs lets the listener
                                // set a new state itself, which then stands; another tap before
                                // that finds WAITING and is ignored.
                                updateState(State.WAITING);
                                if (mNormalListener != null) {
                                    mNormalListener.onClick(view);
                                }
                                break;
                            case GRAY:
                                if (mGrayListener != null) {
                                    mGrayListener.onClick(view);
                                }
                                break;
                        }
                    }
                });
            }
        });

        // Must come after mText and mLoading are assigned because updateState changes their
        // visibility; it also gives mState a value before any tap can switch on it.
        updateState(State.GRAY);
    }

    /**
     * NORMAL uses the selected background and triggers the normal listener, GRAY uses the
     * unselected background and triggers the gray listener, WAITING shows the spinner and ignores
     * taps.
     */
    public enum State {
        NORMAL,
        GRAY,
        WAITING;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Stores the state and updates the views at once: NORMAL and WAITING share the selected
     * background (the airclass variant when mIsOnlyGreen is set), GRAY uses the unselected one
     * whatever the flag, and only WAITING hides the label and shows the progress bar.
     */
    public void updateState(State state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 7831, new Class[]{State.class}, Void.TYPE).isSupported) {
            return;
        }
        mState = state;

        switch (mState) {
            case NORMAL:
                mText.setVisibility(VISIBLE);
                mLoading.setVisibility(GONE);
                if (mIsOnlyGreen) {
                    setBackgroundResource(STATE_NORMAL_AIRCLASS);
                } else {
                    setBackgroundResource(STATE_NORMAL);
                }
                break;
            case GRAY:
                mText.setVisibility(VISIBLE);
                mLoading.setVisibility(GONE);
                setBackgroundResource(STATE_GRAY);
                break;
            case WAITING:
                mText.setVisibility(GONE);
                mLoading.setVisibility(VISIBLE);
                if (mIsOnlyGreen) {
                    setBackgroundResource(STATE_NORMAL_AIRCLASS);
                } else {
                    setBackgroundResource(STATE_NORMAL);
                }
                break;
        }
    }

    /**
     * Either listener may be null or never set; the click handler checks before calling.
     */
    public void setGrayListener(OnClickListener grayListener) {
        mGrayListener = grayListener;
    }

    public void setNormalListener(OnClickListener normalListener) {
        mNormalListener = normalListener;
    }

    /**
     * Left empty so listeners passed from outside are dropped; setNormalListener and
     * setGrayListener are the way to react to taps.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
    }
}
