/*
 * Base for frameless dialog fragments. onCreate applies the subclass theme and reads an optional
 * request code from the arguments. onCreateView inflates the subclass layout into mRootView, and
 * onActivityCreated hands that view to setupView. Cancel and dismiss report a result code, the
 * request code and the argument bundle through ResultCallback, but only when a positive request
 * code was supplied.
 */
package com.baidu.homework.livecommon.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.baidu.homework_livecommon.R;

/**
 * 以适应在线课堂各种弹窗
 */
public abstract class LiveBaseDialog extends DialogFragment {

    protected Activity mActivity;
    protected View mRootView;
    /**
     * True only when the arguments carry a requestCode above zero; a missing key reads as 0, so
     * results are then never reported.
     */
    private boolean mHasRequestCode = false;
    private ResultCallback mResultCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // getTheme later returns this theme, so overriding getDialogTheme changes the Dialog built
        // in onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, getDialogTheme());
        if (getArguments() != null) {
            mHasRequestCode = getArguments().getInt("requestCode") > 0;
        }
    }

    public abstract void setupView(View rootView, @Nullable Bundle savedInstanceState) throws Exception;

    public abstract int getLayoutId();

    public int getDialogTheme() {
        return R.style.live_lesson_common_dialog_theme_dimenable;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        int resId = getLayoutId();
        mRootView = inflater.inflate(resId, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Failures in setupView, including running out of memory, are only printed, and the dialog
        // stays up with whatever the subclass managed to set up.
        try {
            setupView(mRootView, savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }

    public void notifyResult(int resultCode) {
        if (mHasRequestCode && mResultCallback != null) {
            mResultCallback.onResult(getArguments().getInt("requestCode"), resultCode, getArguments());
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A cancel is followed by a dismiss, so a cancelled dialog reports RESULT_CANCELED and
        // then RESULT_OK.
        notifyResult(Activity.RESULT_CANCELED);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        notifyResult(Activity.RESULT_OK);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void dismiss() {
        // getFragmentManager is null before the fragment is added or after it is removed, and
        // dismissing then does nothing.
        if (null != getFragmentManager()) {
            super.dismiss();
        }
    }

}
