/*
 * Inflates a voice prompt panel made of prompt text, a main icon, a volume icon and countdown
 * text, and switches it between a volume look, a countdown look and a cancel look. isBackWhen is
 * the state they share. onRecording enters the countdown and sets RECIPROCAL_RUNING once the count
 * drops below 10, and showVolumeView does nothing while that mode holds. showCancelPrompt turns
 * RECIPROCAL_RUNING into RECIPROCAL_CANCEL_PROMPT so the countdown stays hidden.
 * setVisibility(GONE) resets the mode and the look, and becoming visible plays a short scale-in
 * animation once per visible period.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.livecommon.util.DensityUtil;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 语音提示view
 */
public class VoicePromptShowView extends LinearLayout {
    /**
     * Passed to every PatchProxy.proxy call below; when a call reports isSupported, the method
     * returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 语音提示ImageView
     */
    private ImageView mMainImageView;

    /**
     * 音量ImageView
     */
    private ImageView mVolumeImageView;

    /**
     * 提示文本
     */
    private TextView mPromptText;

    /**
     * 倒计时TextView
     */
    private TextView mReciprocalText;

    private Context mContext;

    public enum ReciprocalType {
        RECIPROCAL_CANCEL_PROMPT,//取消语音发送
        RECIPROCAL_DEFAULT,//默认
        RECIPROCAL_RUNING, //倒计时显示中
    }

    /**
     * Moves from DEFAULT to RUNING in onRecording and from RUNING to CANCEL_PROMPT in
     * showCancelPrompt, and goes back to DEFAULT only through setVisibility(GONE).
     */
    private ReciprocalType isBackWhen = ReciprocalType.RECIPROCAL_DEFAULT; //默认

    /**
     * Records whether the entry animation has played since the panel was last set GONE, so
     * repeated VISIBLE calls do not replay it.
     */
    boolean isAnimationRun = false;

    public VoicePromptShowView(Context context) {
        this(context, null);
    }

    // 带2个参数的构造函数
    public VoicePromptShowView(Context context, AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet);
        // Kept for _getResourceDrawableID, which needs the package name.
        mContext = context;
        // 加载布局资源文件
        View localView = LayoutInflater.from(context).inflate(
                R.layout.live_common_voice_show_view, this);
        // Inflating with this as root attaches the layout's children to this panel, so the finds
        // below look inside it.
        mPromptText = (TextView) localView
                .findViewById(R.id.prompt_text);
        mMainImageView = (ImageView) localView
                .findViewById(R.id.mike_icon);
        mVolumeImageView = (ImageView) localView
                .findViewById(R.id.volume_icon);
        mReciprocalText = (TextView) localView.findViewById(R.id.reciprocal_text);
    }

    public void showVolumeView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8107, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // In CANCEL_PROMPT or DEFAULT mode this restores the volume look, but it leaves the main
        // icon's visibility, the countdown text and the text padding as they are.
        if (isBackWhen != ReciprocalType.RECIPROCAL_RUNING) {
            setVisibility(VISIBLE);
            mPromptText.setVisibility(VISIBLE);
            mPromptText.setBackgroundDrawable(null);
            mPromptText.setText("  手指上滑，取消发送  ");
            mMainImageView.setImageResource(R.drawable.live_common_voice_mike_icon);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMainImageView.getLayoutParams();
            // The mic icon takes a left margin, and showCancelPrompt mirrors it to the right, so
            // both margins are written each time.
            layoutParams.leftMargin = DensityUtil.dpToPx(3.0f);
            layoutParams.rightMargin = 0;
            mMainImageView.setLayoutParams(layoutParams);
            mVolumeImageView.setVisibility(VISIBLE);
        }
    }

    // 默认提示效果
    private void showDefaultView() {
        // Called from setVisibility(GONE), so the panel is reset to the volume look while hidden
        // and comes back in that look.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8108, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //show prompt text
        mPromptText.setVisibility(VISIBLE);
        mPromptText.setBackgroundDrawable(null);
        mPromptText.setText("  手指上滑，取消发送  ");
        mMainImageView.setImageResource(R.drawable.live_common_voice_mike_icon);
        mMainImageView.setVisibility(VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMainImageView.getLayoutParams();
        layoutParams.leftMargin = DensityUtil.dpToPx(3.0f);
        layoutParams.rightMargin = 0;
        mMainImageView.setLayoutParams(layoutParams);
        //hide reciprocal text
        mReciprocalText.setVisibility(GONE);
        //show volume icon
        mVolumeImageView.setVisibility(VISIBLE);

    }

    public void onRecording(int volume, int countdownNumber) {
        if (PatchProxy.proxy(new Object[]{new Integer(volume), new Integer(countdownNumber)}, this, changeQuickRedirect, false, 8109, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Example: a count of 9 in DEFAULT or RUNING mode shows "9" and hides both icons. After
        // showCancelPrompt the mode is CANCEL_PROMPT, so 9 takes the else branch, which only swaps
        // the volume image and keeps the countdown text hidden.
        if (countdownNumber < 10 && isBackWhen != ReciprocalType.RECIPROCAL_CANCEL_PROMPT) {
            mReciprocalText.setVisibility(VISIBLE);
            mVolumeImageView.setVisibility(GONE);
            // INVISIBLE keeps the mic icon's layout space, unlike GONE.
            mMainImageView.setVisibility(INVISIBLE);
            mPromptText.setText("  手指上滑，取消发送  ");
            // Appending "" passes a string; TextView.setText(int) would treat the number as a
            // string resource id.
            mReciprocalText.setText(countdownNumber + "");
            isBackWhen = ReciprocalType.RECIPROCAL_RUNING;
        } else {
            // hide reciprocal text
            mReciprocalText.setVisibility(GONE);
            // Volume levels 0 to 4 map to amp1 to amp5, and any other value, negative or larger,
            // falls back to amp1.
            switch (volume) {
                case 0:
                    mVolumeImageView.setImageResource(R.drawable.live_common_voice_amp1);
                    break;
                case 1:
                    mVolumeImageView.setImageResource(R.drawable.live_common_voice_amp2);
                    break;
                case 2:
                    mVolumeImageView.setImageResource(R.drawable.live_common_voice_amp3);
                    break;
                case 3:
                    mVolumeImageView.setImageResource(R.drawable.live_common_voice_amp4);
                    break;
                case 4:
                    mVolumeImageView.setImageResource(R.drawable.live_common_voice_amp5);
                    break;
                default:
                    mVolumeImageView.setImageResource(R.drawable.live_common_voice_amp1);
                    break;
            }
        }


    }

    //取消语音提示
    public void showCancelPrompt() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8110, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setVisibility(VISIBLE);
        mMainImageView.setVisibility(VISIBLE);
        mMainImageView.setImageResource(R.drawable.live_common_voice_cancel_icon);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMainImageView.getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = DensityUtil.dpToPx(3.0f);
        mMainImageView.setLayoutParams(layoutParams);
        mPromptText.setVisibility(VISIBLE);
        mPromptText.setText("松开手指，取消发送  ");
        mPromptText.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_common_voice_text_shape));
        int leftRightPadding = DensityUtil.dpToPx(6.0f);
        int topPadding = DensityUtil.dpToPx(1.0f);
        int bottomPadding = DensityUtil.dpToPx(2.0f);
        // This padding is not undone by showDefaultView or showVolumeView, which only clear the
        // background.
        mPromptText.setPadding(leftRightPadding, topPadding, leftRightPadding, bottomPadding);
        //hide volume icon
        mVolumeImageView.setVisibility(GONE);
        // Only RUNING turns into CANCEL_PROMPT; from DEFAULT the mode stays DEFAULT, so a later
        // onRecording with a count below 10 can still start the countdown.
        if (isBackWhen == ReciprocalType.RECIPROCAL_RUNING) {
            isBackWhen = ReciprocalType.RECIPROCAL_CANCEL_PROMPT;
            mReciprocalText.setVisibility(GONE);
        }
    }

    // 获取资源
    private int _getResourceDrawableID(String paramString) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{paramString}, this, changeQuickRedirect, false, 8111, new Class[]{String.class}, Integer.TYPE);
        // getIdentifier looks the name up among drawables in the context's package and returns 0
        // when no drawable has that name.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : getResources().getIdentifier(
                paramString, "drawable", mContext.getPackageName());
    }

    // 出现时的缩放动画
    Runnable mRunnableBlurCome = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8113, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Scales from 70% to full size around the view's center, with pivots at half width and
            // half height, over 100 ms.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(100);
            // setAnimation attaches the animation without running it, and startNow starts it
            // immediately.
            setAnimation(scaleAnimation);
            scaleAnimation.startNow();
        }
    };

    @Override
    public void setVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 8112, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (visibility == View.GONE) {
            // GONE resets the mode before the default look is rebuilt and re-arms the animation
            // for the next time the panel is shown.
            isBackWhen = ReciprocalType.RECIPROCAL_DEFAULT;
            showDefaultView();
            isAnimationRun = false;
        } else if (visibility == View.VISIBLE) {
            // When showVolumeView is followed by showCancelPrompt, both set VISIBLE, but only the
            // first plays the animation.
            if (!isAnimationRun) {
                mRunnableBlurCome.run();
                isAnimationRun = true;
            }
        }
        super.setVisibility(visibility);
    }
}
