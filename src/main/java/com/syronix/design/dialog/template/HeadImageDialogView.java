/*
 * Inflates the head image dialog body and fills its title, subtitle and message, hiding each one
 * that is empty. It binds the image from its url, if any, and clips the image to an outline that
 * is computed on demand. The circle flag is fixed at construction; the corner radius can change
 * later, and the outline is then invalidated so the new radius shows. The cancel button only
 * reports to the callback.
 */
package com.syronix.design.dialog.template;

import android.app.Activity;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.RecyclingImageView;
import com.syronix.design.R;
import com.syronix.design.dialog.template.callback.HeadImageCallBack;

/**
 * The body of the head image dialog: an image over the title, subtitle and message, and a cancel
 * button. Texts that are empty are hidden; the image is loaded from its url unless a drawable is
 * given, and is clipped to a circle or to rounded corners.
 */
public class HeadImageDialogView extends LinearLayout {
    private final RecyclingImageView imageView;
    private final TextView cancelView;
    /**
     * Fixed at construction; it picks an oval or a rounded outline each time the outline is
     * computed.
     */
    private final boolean circleImage;
    /**
     * In pixels; it is 0 until setCornerRadius runs, which gives square corners when the image is
     * not a circle.
     */
    private int cornerRadius;
    private HeadImageCallBack callBack;

    public HeadImageDialogView(Activity activity, String title, String subtitle, String imageUrl, String message, boolean circleImage) {
        super(activity);
        this.circleImage = circleImage;
        setOrientation(VERTICAL);
        inflate(activity, R.layout.common_ui_head_image_dialog_view, this);
        imageView = findViewById(R.id.common_ui_head_image);
        cancelView = findViewById(R.id.common_ui_head_image_cancel);
        showText(R.id.common_ui_head_image_title, title);
        showText(R.id.common_ui_head_image_subtitle, subtitle);
        showText(R.id.common_ui_head_image_message, message);
        // With no url nothing is bound, and the image shows only what the layout or
        // setImageDrawable gives it.
        if (!TextUtils.isEmpty(imageUrl)) {
            imageView.bind(imageUrl);
        }
        // The outline is built from the view's current width and height whenever the framework
        // asks, so it follows the image's laid-out size.
        imageView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (HeadImageDialogView.this.circleImage) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                } else {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                }
            }
        });
        // Without this the outline would only shape shadows; with it, the image is cut to the
        // circle or rounded rectangle.
        imageView.setClipToOutline(true);
        cancelView.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onCancel();
            }
        });
    }

    private void showText(int id, String text) {
        TextView view = findViewById(id);
        view.setText(text);
        // Null and "" both hide the text view, so no empty line takes space.
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** An empty text keeps the button's own label. */
    public void setCancelButton(String text) {
        if (!TextUtils.isEmpty(text)) {
            cancelView.setText(text);
        }
    }

    /** A drawable takes the place of the url's image; null keeps the url's. */
    public void setImageDrawable(Drawable drawable) {
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    public void setHeadImageCallBack(HeadImageCallBack callBack) {
        this.callBack = callBack;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        // The framework keeps the last outline, so it is invalidated to be built again with the
        // new radius.
        imageView.invalidateOutline();
    }
}
