/*
 * A rating prompt shown over an activity. onCreate runs on the first show, inflates the layout and
 * wires the three buttons. Each button dismisses the dialog first, so the dialog is already gone
 * when callback code runs, for example code that opens another screen.
 */
package com.baidu.homework;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.syronix.airclass.R;

/**
 * Asks the user to rate the app: "feedback" and "rate" each close the dialog and tell the
 * callback; the close button only closes it. Setting the callback shows the dialog.
 */
public class EvaluateDialog extends Dialog {
    private final Activity activity;
    private EvaluateDialogCallback callback;

    public interface EvaluateDialogCallback {
        void onFeedback();

        void onRate();
    }

    public EvaluateDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public EvaluateDialog setCallback(EvaluateDialogCallback callback) {
        this.callback = callback;
        // The dialog is not shown once the activity is finishing, since a dialog needs a live
        // window. The callback is still stored and the dialog is still returned.
        if (!activity.isFinishing()) {
            show();
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_evaluate_dialog);
        findViewById(R.id.evaluate_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Because of the null check, a dialog shown without a callback still closes on
                // either button.
                if (callback != null) {
                    callback.onFeedback();
                }
            }
        });
        findViewById(R.id.evaluate_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onRate();
                }
            }
        });
        findViewById(R.id.evaluate_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
