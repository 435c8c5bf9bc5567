/*
 * Builds an alert dialog whose body is a HeadImageDialogView holding an image, title, subtitle,
 * message and cancel button. The chained setters only store values. When style is 6, create builds
 * the view and registers a listener that strips the dialog frame's background, side margins and
 * content padding. It then has the DialogFactory show the view as a view dialog. Any other style
 * is handled by the base builder's create.
 */
package com.syronix.design.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.common.ui.dialog.BaseDialogBuilder;
import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.baidu.homework.common.ui.dialog.core.DialogParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.dialog.template.HeadImageDialogView;
import com.syronix.design.dialog.template.callback.HeadImageCallBack;
import com.dradenor.lib.R;

public class HeadImageDialogBuilder extends BaseDialogBuilder<HeadImageDialogBuilder> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private HeadImageDialogView headImageView;

    /**
     * Starts as an empty string, while the other texts stay null until they are set.
     */
    private String message = "";
    private Drawable imageDrawable;
    private String title;
    private String subtitle;
    private String imageUrl;
    private String cancelText;
    /**
     * When true, create does not apply cornerRadius.
     */
    private boolean circleImage;
    private int cornerRadius;
    private HeadImageCallBack callback;

    /**
     * Kept beside the base builder's state so that create can call showViewDialog on the factory.
     */
    private DialogFactory factory;

    public HeadImageDialogBuilder(DialogFactory factory, Activity activity, int type) {
        super(factory, activity, type);
        this.factory = factory;
    }

    public HeadImageDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public HeadImageDialogBuilder setImageDrawable(Drawable imageDrawable) {
        this.imageDrawable = imageDrawable;
        return this;
    }

    public HeadImageDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public HeadImageDialogBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public HeadImageDialogBuilder setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public HeadImageDialogBuilder setCircleImage(boolean circleImage) {
        this.circleImage = circleImage;
        return this;
    }

    public HeadImageDialogBuilder setCallback(HeadImageCallBack callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public AlertDialog create() {
        // A supported Robust patch result short-circuits the whole method.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11300, new Class[0], AlertDialog.class);
        if (result.isSupported) {
             return (AlertDialog) result.result;
        } else if (this.style != 6) {
            return super.create();
        } else {
            // Reused across calls, so the listener below is added to whatever the customizer
            // already holds.
            if (this.viewCustomizer == null) {
                this.viewCustomizer = new DialogParams();
            }

            headImageView = new HeadImageDialogView(activity, title, subtitle, imageUrl, message, circleImage);
            headImageView.setCancelButton(cancelText);
            headImageView.setImageDrawable(imageDrawable);
            headImageView.setHeadImageCallBack(callback);
            // Corner rounding is applied only for a positive radius and only when the image is not
            // drawn as a circle.
            if (this.cornerRadius > 0 && !this.circleImage) {
                headImageView.setCornerRadius(this.cornerRadius);
            }

            viewCustomizer.addListener(new DialogParams.ApplyListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onApply(AlertController controller, View view) {
                    if (!PatchProxy.proxy(new Object[]{controller, view}, this, changeQuickRedirect, false, 11301, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported) {
                        // View.setBackground exists from API 16, JELLY_BEAN, so older devices keep
                        // the frame's background.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            view.setBackground(null);
                        }

                        // Assumes the frame's layout params carry margins; zeroing the side
                        // margins and, below, the content padding leaves no gap around
                        // headImageView.
                        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                        param.rightMargin = 0;
                        param.leftMargin = 0;
                        View contentView = view.findViewById(R.id.iknow_alert_dialog_custom_content);
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }
            });

            // Passes empty texts and headImageView as the custom view, along with the builder's
            // cancel flags, the customizer, and the base width and height; the dialog the factory
            // returns is the result.
            return this.factory.showViewDialog(this.activity, "", "", "", null, headImageView, this.cancelable, this.canceledOnTouchOutside, null, this.viewCustomizer, true, true, this.width, this.height, null);
        }
    }
}
