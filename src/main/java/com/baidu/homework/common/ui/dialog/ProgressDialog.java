/*
 * A dialog holding a ProgressBar in one of two inflated layouts: style 1 has a bar with a count
 * text and a bold percent text, and any other style has a bar with a message text. Setters called
 * before onCreate find no bar and store their values in initial or pending fields. onCreate
 * inflates the layout, replays each stored value that is positive or non-null through the same
 * setters, then posts a text refresh. In style 1 each change sends a Handler message, and
 * handleMessage rewrites both texts from the bar's current values. setProgress alone checks
 * started instead of whether the bar exists.
 */
package com.baidu.homework.common.ui.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.lib.R;

import java.text.NumberFormat;

public class ProgressDialog extends AlertDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read in onCreate, setMessage and postProgressUpdate; only setProgressStyle sets it, and it
     * is 0 by default.
     */
    private int style;

    /**
     * Created in onCreate only for style 1; postProgressUpdate uses it only in that style.
     */
    private Handler progressHandler;

    ProgressBar progressBar;
    TextView numberView;
    String progressFormat;
    TextView percentView;
    NumberFormat percentFormat;

    private TextView messageView;
    /**
     * True between onStart and onStop; only setProgress checks it.
     */
    private boolean started;
    /**
     * These three hold values set before the bar exists. onCreate replays each one only when it is
     * above zero.
     */
    private int initialProgress;
    private int initialMax;
    private int initialSecondaryProgress;


    /**
     * Increments made before the bar exists are summed here. onCreate replays a sum only when it
     * is positive, so a net zero or negative total is dropped.
     */
    private int pendingIncrement;
    private int pendingSecondaryIncrement;
    private Drawable pendingProgressDrawable;
    private Drawable pendingIndeterminateDrawable;
    private CharSequence pendingMessage;
    /**
     * False by default and always applied in onCreate, unlike the other pending values.
     */
    private boolean pendingIndeterminate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3888, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (style == 1) {

            // The no-argument Handler binds to the Looper of the thread running onCreate, so the
            // texts are updated on that thread.
            progressHandler = new Handler() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handleMessage(Message msg) {
                    if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 3905, new Class[]{Message.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.handleMessage(msg);

                    // The bar is read when the message is handled, so several queued messages all
                    // show the latest values.
                    int progress = progressBar.getProgress();
                    int max = progressBar.getMax();
                    String format = progressFormat;
                    // With the %d/%d format, progress 30 and max 40 become "30/40".
                    numberView.setText(String.format(format, progress, max));
                    // Example: 30 / 40 = 0.75, which formats as 75 percent with no decimals. With
                    // max 0 the double division gives NaN or Infinity instead of throwing.
                    String tempMax = percentFormat.format((double) progress / (double) max);
                    SpannableString sp = new SpannableString(tempMax);
                    StyleSpan span = new StyleSpan(Typeface.BOLD);
                    sp.setSpan(span, 0, sp.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    percentView.setText(sp);
                }
            };
            View view = inflater.inflate(R.layout.common_alert_dialog_progress, null);
            progressBar = view.findViewById(R.id.iknow_alert_dialog_progress_bar);
            numberView = view.findViewById(R.id.iknow_alert_dialog_progress_number);
            progressFormat = "%d/%d";
            percentView = view.findViewById(R.id.iknow_alert_dialog_progress_percent);
            percentFormat = NumberFormat.getPercentInstance();
            // No fraction digits, so every ratio is shown as a whole percent.
            percentFormat.setMaximumFractionDigits(0);
            setCustomView(view);
        } else {
            View view = inflater.inflate(R.layout.common_progress_dialog, null);
            progressBar = view.findViewById(R.id.iknow_alert_dialog_progress_bar);
            messageView = view.findViewById(R.id.iknow_alert_dialog_progress_message);
            setCustomView(view);
        }
        // Each replay runs only after the bar has been found in the inflated view, so the setters
        // apply to the bar directly instead of storing again.
        if (initialMax > 0) {
            setMax(initialMax);
        }
        if (initialProgress > 0) {
            setProgress(initialProgress);
        }
        if (initialSecondaryProgress > 0) {
            setSecondaryProgress(initialSecondaryProgress);
        }
        if (pendingIncrement > 0) {
            incrementProgressBy(pendingIncrement);
        }
        if (pendingSecondaryIncrement > 0) {
            incrementSecondaryProgressBy(pendingSecondaryIncrement);
        }
        if (pendingProgressDrawable != null) {
            setProgressDrawable(pendingProgressDrawable);
        }
        if (pendingIndeterminateDrawable != null) {
            setIndeterminateDrawable(pendingIndeterminateDrawable);
        }
        if (pendingMessage != null) {
            setMessage(pendingMessage);
        }
        // Applied even when false, so the bar's indeterminate state always matches the last
        // setIndeterminate call.
        setIndeterminate(pendingIndeterminate);
        // Fills the count and percent texts once for style 1; other styles do nothing here.
        postProgressUpdate();
        // The parent's onCreate runs last, after the custom view has been set.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3889, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        started = true;
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3890, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        started = false;
    }

    /** Style 1 is the horizontal bar; it must be set before the dialog is first shown. */
    public void setProgressStyle(int style) {
        this.style = style;
    }

    public void setProgress(int value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 3891, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Before onStart the value only goes to initialProgress, even when the bar already exists.
        if (started) {
            progressBar.setProgress(value);
            postProgressUpdate();
        } else {
            initialProgress = value;
        }
    }

    public void setSecondaryProgress(int secondaryProgress) {
        if (PatchProxy.proxy(new Object[]{secondaryProgress}, this, changeQuickRedirect, false, 3892, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // These setters test for the bar rather than started, so they take effect as soon as
        // onCreate has run.
        if (progressBar != null) {
            progressBar.setSecondaryProgress(secondaryProgress);
            postProgressUpdate();
        } else {
            initialSecondaryProgress = secondaryProgress;
        }
    }

    public void setMax(int max) {
        if (PatchProxy.proxy(new Object[]{max}, this, changeQuickRedirect, false, 3896, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (progressBar != null) {
            progressBar.setMax(max);
            postProgressUpdate();
        } else {
            initialMax = max;
        }
    }

    public void incrementProgressBy(int diff) {
        if (PatchProxy.proxy(new Object[]{diff}, this, changeQuickRedirect, false, 3897, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (progressBar != null) {
            progressBar.incrementProgressBy(diff);
            postProgressUpdate();
        } else {
            // Summed, so two increments of 5 made before onCreate are replayed as one increment of
            // 10.
            pendingIncrement += diff;
        }
    }

    public void incrementSecondaryProgressBy(int diff) {
        if (PatchProxy.proxy(new Object[]{diff}, this, changeQuickRedirect, false, 3898, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (progressBar != null) {
            progressBar.incrementSecondaryProgressBy(diff);
            postProgressUpdate();
        } else {
            pendingSecondaryIncrement += diff;
        }
    }

    public void setProgressDrawable(Drawable d) {
        if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 3899, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (progressBar != null) {
            // The drawable setters post no text update, because the texts depend only on progress
            // and max.
            progressBar.setProgressDrawable(d);
        } else {
            pendingProgressDrawable = d;
        }
    }

    public void setIndeterminateDrawable(Drawable d) {
        if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 3900, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (progressBar != null) {
            progressBar.setIndeterminateDrawable(d);
        } else {
            pendingIndeterminateDrawable = d;
        }
    }

    public void setIndeterminate(boolean indeterminate) {
        if (PatchProxy.proxy(new Object[]{indeterminate ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 3901, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (progressBar != null) {
            progressBar.setIndeterminate(indeterminate);
        } else {
            pendingIndeterminate = indeterminate;
        }
    }

    @Override
    public void setMessage(CharSequence message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 3903, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        if (progressBar != null) {
            // In style 1 the layout has no messageView, so the message goes to the parent dialog's
            // own message area.
            if (style == 1) {
                super.setMessage(message);
            } else {
                messageView.setText(message);
            }
        } else {
            pendingMessage = message;
        }
    }

    private void postProgressUpdate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3904, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only style 1 has the Handler and the count and percent texts to refresh.
        if (style == 1) {
            progressHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Instances are built in this package or by subclasses, with the Context handed to the parent.
     */
    protected ProgressDialog(Context context) {
        super(context);
    }

}
