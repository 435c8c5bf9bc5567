/*
 * Shows a phone-number input row with an enter button and a progress view, and moves between idle,
 * enter-shown and progress states using short animations. The two-argument constructor inflates
 * the child layout, onFinishInflate looks up the three children, and the toggle methods then shift
 * the input, fade the enter button or progress view, and change the input's text color.
 * toggleEnter(true) sets state 1, and toggleProgress needs state 1 before it can swap the enter
 * button for the progress view (state 2) and later swap back. Each method first calls
 * PatchProxy.proxy and skips its own body when the result reports isSupported.
 */
package com.baidu.homework.activity.user.passport;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.baidu.homework.common.statistics.StatisticsManager;
import com.baidu.homework.common.ui.util.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.usercenter.R;

public class PassportPhoneNumberInputView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int STATE_ENTER = 1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PROGRESS = 2;
    private View enter;
    private EditText input;
    private View progressView;
    /**
     * Holds the STATE_ values as raw ints: 0 at construction, 1 after toggleEnter(true), 2 while
     * toggleProgress(true) shows the progress view. toggleEnter(false) does not change it.
     */
    private int state = 0;

    public PassportPhoneNumberInputView(Context context) {
        super(context);
    }

    public PassportPhoneNumberInputView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // With attachToRoot true, the layout's children are added directly to this RelativeLayout,
        // so onFinishInflate can find them by id.
        LayoutInflater.from(context).inflate(R.layout.passport_phone_number_input_view, this, true);
    }

    /**
     * Returns null until onFinishInflate has assigned the field.
     */
    public EditText getInputText() {
        return this.input;
    }

    public View getEnterButton() {
        return this.enter;
    }

    @Override
    public void onFinishInflate() {
        // When PatchProxy reports the call as supported, none of the lookups below run.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1612, new Class[0], Void.TYPE).isSupported) {
            super.onFinishInflate();
            this.enter = findViewById(R.id.passport_phone_number_input_enter);
            this.input = findViewById(R.id.passport_phone_number_input_edit);
            this.progressView = findViewById(R.id.passport_phone_number_input_progress);
        }
    }

    /**
     * Same as toggleEnter(show, true).
     */
    public void toggleEnter(boolean show) {
        if (!PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 1613, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            toggleEnter(show, true);
        }
    }

    public void toggleEnter(boolean show, boolean animate) {
        if (!PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : 0), new Byte(animate ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 1614, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            // Cancels any running show or hide movement so it does not fight the layout changes
            // made below.
            this.input.animate().cancel();
            this.enter.animate().cancel();
            if (show) {
                this.state = 1;
                // -2 is WRAP_CONTENT. Together with the enter button becoming visible, the
                // requested layout pass measures the button, which the pre-draw listener then
                // reads.
                this.input.getLayoutParams().width = -2;
                this.enter.setVisibility(View.VISIBLE);
                this.input.requestLayout();
                // Wait for the enter button to be measured before shifting the input
                this.input.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onPreDraw() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1616, new Class[0], Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // Removes itself first, so it runs only on the first pre-draw after this
                        // call.
                        PassportPhoneNumberInputView.this.input.getViewTreeObserver().removeOnPreDrawListener(this);
                        // The shift is half the enter button's measured width minus 13 dp.
                        // Example: a button width of 120 px at a density where 13 dp is 26 px
                        // gives 60 - 26 = 34 px.
                        final int measuredWidth = (PassportPhoneNumberInputView.this.enter.getMeasuredWidth() / 2) - DensityUtils.dp2px(13.0f);
                        if (animate) {
                            PassportPhoneNumberInputView.this.enter.setAlpha(0.0f);
                            // Slides the input left by the shift using the animator's default
                            // duration, while the enter button fades in from alpha 0.
                            PassportPhoneNumberInputView.this.input.animate().translationX((float) (-measuredWidth)).start();
                            PassportPhoneNumberInputView.this.enter.animate().alpha(1.0f).setListener(new AnimatorListenerAdapter() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 1617, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                                        // When the fade ends, the input goes back to MATCH_PARENT
                                        // (-1) and the translation is replaced by a right padding
                                        // of twice the shift. With a 34 px shift that is 68 px,
                                        // and the input's translation becomes 0.
                                        PassportPhoneNumberInputView.this.input.getLayoutParams().width = -1;
                                        PassportPhoneNumberInputView.this.input.setPadding(0, 0, measuredWidth * 2, 0);
                                        PassportPhoneNumberInputView.this.input.setTranslationX(0.0f);
                                        PassportPhoneNumberInputView.this.input.requestLayout();
                                    }
                                }
                            }).start();
                            // ArgbEvaluator blends the current text color into the fixed target
                            // color over 100 ms, and each update writes the blended int into the
                            // input.
                            ValueAnimator ofObject = ValueAnimator.ofObject(new ArgbEvaluator(), new Object[]{Integer.valueOf(PassportPhoneNumberInputView.this.input.getCurrentTextColor()), Integer.valueOf(Color.parseColor("#61cb73"))});
                            ofObject.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    if (!PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 1618, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                                        PassportPhoneNumberInputView.this.input.setTextColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
                                    }
                                }
                            });
                            ofObject.setDuration(100L).start();
                        } else {
                            // Without animation, the end state of the animated branch is applied
                            // at once, including full alpha and the target text color.
                            PassportPhoneNumberInputView.this.enter.setAlpha(1.0f);
                            PassportPhoneNumberInputView.this.input.setTextColor(Color.parseColor("#61cb73"));
                            PassportPhoneNumberInputView.this.input.getLayoutParams().width = -1;
                            PassportPhoneNumberInputView.this.input.setPadding(0, 0, measuredWidth * 2, 0);
                            PassportPhoneNumberInputView.this.input.setTranslationX(0.0f);
                            PassportPhoneNumberInputView.this.input.requestLayout();
                        }
                        // Returning false cancels this drawing pass, so the frame laid out with
                        // the temporary WRAP_CONTENT width is not drawn before the requested
                        // layout runs.
                        return false;
                    }
                });
                // Logged on every show call, including non-animated ones, before the pre-draw
                // listener has run.
                StatisticsManager.logEvent("LOGIN_ENTER_BN_SHOW");
            } else if (animate) {
                // Starts the input at minus half its right padding and then animates it back to 0.
                // With a 68 px padding, it starts at -34 px and slides to 0 once the padding is
                // cleared.
                this.input.setTranslationX((float) (-(this.input.getPaddingRight() / 2)));
                this.input.setPadding(0, 0, 0, 0);
                this.input.animate().translationX(0.0f).start();
                this.enter.animate().alpha(0.0f).setListener(new AnimatorListenerAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 1619, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            // After the fade-out, the enter button is set to GONE and the input is
                            // reset to full width with no padding or translation.
                            PassportPhoneNumberInputView.this.enter.setVisibility(View.GONE);
                            PassportPhoneNumberInputView.this.input.getLayoutParams().width = -1;
                            PassportPhoneNumberInputView.this.input.setPadding(0, 0, 0, 0);
                            PassportPhoneNumberInputView.this.input.setTranslationX(0.0f);
                            PassportPhoneNumberInputView.this.input.requestLayout();
                        }
                    }
                }).start();
                // Uses the same fixed target color as the show path, so hiding animates toward
                // that color too.
                ValueAnimator ofObject = ValueAnimator.ofObject(new ArgbEvaluator(), new Object[]{Integer.valueOf(this.input.getCurrentTextColor()), Integer.valueOf(Color.parseColor("#61cb73"))});
                ofObject.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        if (!PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 1620, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                            PassportPhoneNumberInputView.this.input.setTextColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
                        }
                    }
                });
                ofObject.setDuration(100L).start();
            } else {
                // Without animation, the hide end state is applied at once, and the text color is
                // set to the same fixed color.
                this.enter.setVisibility(View.GONE);
                this.input.getLayoutParams().width = -1;
                this.input.setTextColor(Color.parseColor("#61cb73"));
                this.input.setPadding(0, 0, 0, 0);
                this.input.setTranslationX(0.0f);
                this.input.requestLayout();
            }
        }
    }

    /**
     * Swaps between the enter button and the progress view. Showing requires state 1, and hiding
     * requires state 2.
     */
    public void toggleProgress(boolean show) {
        if (!PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 1615, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // Cancels running fades on both views before starting new ones.
            this.enter.animate().cancel();
            this.progressView.animate().cancel();
            if (show) {
                // The enter button is disabled on every show call, even when state is not 1 and so
                // no swap to the progress view happens.
                this.enter.setEnabled(false);
                if (this.state == 1) {
                    this.state = 2;
                    this.progressView.setVisibility(View.VISIBLE);
                    // The progress view starts fully transparent and fades in while the enter
                    // button fades out.
                    this.progressView.setAlpha(0.0f);
                    this.enter.animate().alpha(0.0f).start();
                    this.progressView.animate().alpha(1.0f).setListener(new AnimatorListenerAdapter() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 1621, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                                // Once the progress view is opaque, the enter button is set to
                                // GONE so it no longer takes part in the RelativeLayout's layout.
                                PassportPhoneNumberInputView.this.enter.setVisibility(View.GONE);
                            }
                        }
                    }).start();
                }
            } else if (this.state == 2) {
                // Hiding only acts from state 2. From any other state the call does nothing, and
                // the enter button keeps whatever enabled flag it had.
                this.state = 1;
                this.enter.setVisibility(View.VISIBLE);
                this.enter.setAlpha(0.0f);
                this.progressView.animate().alpha(0.0f).setListener(new AnimatorListenerAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 1622, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            PassportPhoneNumberInputView.this.progressView.setVisibility(View.GONE);
                            // The enter button is enabled again only after the progress view has
                            // faded out, so it stays disabled while it fades back in.
                            PassportPhoneNumberInputView.this.enter.setEnabled(true);
                        }
                    }
                }).start();
                // Runs at the same time as the progress view's fade-out, bringing the enter button
                // from alpha 0 back to 1.
                this.enter.animate().alpha(1.0f).start();
            }
        }
    }
}
