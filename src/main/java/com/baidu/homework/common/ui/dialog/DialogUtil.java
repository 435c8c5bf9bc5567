/*
 * Shows toasts, and keeps at most one alert-style dialog and one waiting dialog per instance.
 * Every alert variant goes through prepare, which rejects a missing or finishing activity, closes
 * the previous alert and wires both buttons. The variant then adds a message, list items or a
 * view, and the private show creates, shows and sizes the dialog and stores it in the dialog
 * field. Waiting dialogs take the same route through showWaitingDialog and the waitingDialog
 * field. The many overloads and aliases only fill in defaults: cancelable, cancel on outside touch
 * and auto dismiss all true, no params, not full screen, width and height 0.
 */
package com.baidu.homework.common.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.baidu.homework.common.ui.dialog.core.DialogParams;
import com.baidu.homework.common.ui.dialog.core.WaitingDialog;

import java.util.List;

/**
 * Toasts, the two-button alert, the list dialog, the custom-view dialog and the waiting dialog.
 * One instance keeps at most one alert and one waiting dialog; showing another replaces it.
 * The left button is the first of the alert's buttons, the right one the second.
 */
public class DialogUtil {

    /** Clicks on the two buttons of an alert. */
    public interface DialogButtonListener {
        /**
         * Called from the alert's positive button, which prepare labels with the left text.
         */
        void OnLeftButtonClick();

        /**
         * Called from the negative button, which carries the right text.
         */
        void OnRightButtonClick();
    }

    /**
     * Declares no new methods, so an implementation of this name can be passed wherever a
     * DialogButtonListener is taken.
     */
    public interface ButtonClickListener extends DialogButtonListener {
    }

    /**
     * Same as ButtonClickListener: a second name for DialogButtonListener.
     */
    public interface OnButtonClickListener extends DialogButtonListener {
    }

    /** A click on the item at position of a list dialog. */
    public interface ItemListener {
        /**
         * position is the index in the items list given to showListDialog, passed on as the which
         * value of the list click.
         */
        void onItemClick(int position);
    }

    /**
     * OnItemClickListener and ItemClickListener add nothing and can be passed wherever an
     * ItemListener is taken.
     */
    public interface OnItemClickListener extends ItemListener {
    }

    public interface ItemClickListener extends ItemListener {
    }

    /**
     * Holds the alert, list or custom-view dialog this instance showed last. prepare dismisses it
     * before building a new one, and dismissDialog and dismissViewDialog clear it.
     */
    private AlertDialog dialog;
    /**
     * Holds the waiting dialog shown last. showWaitingDialog replaces it and dismissWaitingDialog
     * clears it; the alert field does not affect it.
     */
    private WaitingDialog waitingDialog;

    // ---- toasts ----

    public static void showToast(CharSequence text) {
        // Uses the application context from AppContext, so no activity is needed; the duration is
        // short.
        showToast(AppContext.getContext(), text, false);
    }

    public static void showToast(Context context, CharSequence text, boolean longDuration) {
        // false maps to Toast.LENGTH_SHORT and true to Toast.LENGTH_LONG.
        showToast(context, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId, boolean longDuration) {
        // The string is resolved before any null check, so context must be non-null here, unlike
        // in the CharSequence overloads.
        showToast(context, context.getString(resId), longDuration);
    }

    public static void showToast(Context context, CharSequence text, int duration) {
        // A null context, or null or empty text, shows nothing and reports nothing.
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        // The reposted call runs these checks again on the main thread and then shows the toast,
        // so this method returns before the toast exists.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // callers on worker threads (e.g. the debug screen's patch copy): a toast needs the main looper
            new Handler(Looper.getMainLooper()).post(() -> showToast(context, text, duration));
            return;
        }
        // Whatever context is passed, the toast is made from its application context.
        Toast.makeText(context.getApplicationContext(), text, duration).show();
    }

    public static void showMessage(CharSequence text) {
        // The showMessage overloads are plain aliases of the matching showToast overloads.
        showToast(text);
    }

    public static void showMessage(Context context, CharSequence text, boolean longDuration) {
        showToast(context, text, longDuration);
    }

    public static void showMessage(Context context, int resId, boolean longDuration) {
        showToast(context, resId, longDuration);
    }

    // ---- builders ----

    public MessageDialogBuilder messageDialog(Activity activity) {
        // Style numbers passed to the builders: 1 for the message and attach builders, 2 for
        // viewDialog, 3 for listDialog.
        return new MessageDialogBuilder(this, activity, 1);
    }

    public AlertDialogBuilder attach(Activity activity) {
        // Every builder gets this instance as its params holder.
        return new AlertDialogBuilder(this, activity);
    }

    public CustomViewDialogBuilder viewDialog(Activity activity) {
        return new CustomViewDialogBuilder(this, activity, 2);
    }

    public ListDialogBuilder listDialog(Activity activity) {
        return new ListDialogBuilder(this, activity, 3);
    }

    // ---- alerts ----

    public AlertDialog showDialog(Activity activity, CharSequence leftButton, CharSequence rightButton, DialogButtonListener listener) {
        // Forwards with a null title and no message.
        return showDialog(activity, null, leftButton, rightButton, listener);
    }

    /** An alert with the message and the two buttons, without a title. */
    public AlertDialog showDialog(Activity activity, CharSequence leftButton, CharSequence rightButton, DialogButtonListener listener, CharSequence message) {
        // Forwards with a null title, to the overload that takes a message.
        return showDialog(activity, null, leftButton, rightButton, listener, message);
    }

    public AlertDialog showDialog(Activity activity, CharSequence title, CharSequence leftButton, CharSequence rightButton, DialogButtonListener listener) {
        // Uses the defaults with no message. A width and height of 0 leave the window size as
        // created.
        return showMessageDialog(activity, title, leftButton, rightButton, listener, null, true, true, null, null, true, false, 0, 0);
    }

    public AlertDialog showDialog(Activity activity, CharSequence title, CharSequence leftButton, CharSequence rightButton, DialogButtonListener listener, CharSequence message) {
        // Same defaults as the overload above, plus the message.
        return showMessageDialog(activity, title, leftButton, rightButton, listener, message, true, true, null, null, true, false, 0, 0);
    }

    public AlertDialog showDialog(Activity activity, CharSequence title, CharSequence leftButton, CharSequence rightButton,
                                  DialogButtonListener listener, CharSequence message, boolean cancelable,
                                  boolean canceledOnTouchOutside, DialogInterface.OnCancelListener onCancelListener,
                                  DialogParams params, boolean autoDismiss, boolean fullScreen) {
        // Gives full control except size: width and height stay 0, so only fullScreen can change
        // the window.
        return showMessageDialog(activity, title, leftButton, rightButton, listener, message, cancelable, canceledOnTouchOutside,
                onCancelListener, params, autoDismiss, fullScreen, 0, 0);
    }

    public AlertDialog showDialog(Activity activity, CharSequence title, CharSequence leftButton, CharSequence rightButton,
                                  DialogButtonListener listener, CharSequence message, boolean cancelable,
                                  boolean canceledOnTouchOutside, DialogInterface.OnCancelListener onCancelListener) {
        // Forwards unchanged to showWithButtons.
        return showWithButtons(activity, title, leftButton, rightButton, listener, message, cancelable, canceledOnTouchOutside, onCancelListener);
    }

    public AlertDialog show(Activity activity, CharSequence title, CharSequence leftButton, CharSequence rightButton, DialogButtonListener listener) {
        return showDialog(activity, title, leftButton, rightButton, listener);
    }

    public AlertDialog show(Activity activity, CharSequence title, CharSequence leftButton, CharSequence rightButton, DialogButtonListener listener, CharSequence message) {
        return showDialog(activity, title, leftButton, rightButton, listener, message);
    }

    public AlertDialog showWithButtons(Activity activity, CharSequence title, CharSequence leftButton, CharSequence rightButton,
                                       DialogButtonListener listener, CharSequence message, boolean cancelable,
                                       boolean canceledOnTouchOutside, DialogInterface.OnCancelListener onCancelListener) {
        // Uses no params, auto dismiss, not full screen, and size 0.
        return showMessageDialog(activity, title, leftButton, rightButton, listener, message, cancelable, canceledOnTouchOutside,
                onCancelListener, null, true, false, 0, 0);
    }

    /**
     * The show and showConfirmDialog overloads forward unchanged to the matching showDialog.
     */
    public AlertDialog showConfirmDialog(Activity activity, CharSequence title, CharSequence leftButton, CharSequence rightButton, DialogButtonListener listener) {
        return showDialog(activity, title, leftButton, rightButton, listener);
    }

    public AlertDialog showConfirmDialog(Activity activity, CharSequence title, CharSequence leftButton, CharSequence rightButton, DialogButtonListener listener, CharSequence message) {
        return showDialog(activity, title, leftButton, rightButton, listener, message);
    }

    public AlertDialog showConfirmDialog(Activity activity, CharSequence leftButton, CharSequence rightButton, DialogButtonListener listener) {
        return showDialog(activity, null, leftButton, rightButton, listener);
    }

    public AlertDialog showConfirmDialog(Activity activity, CharSequence leftButton, CharSequence rightButton, DialogButtonListener listener, CharSequence message) {
        return showDialog(activity, null, leftButton, rightButton, listener, message);
    }

    public AlertDialog showMessageDialog(Activity activity, CharSequence title, CharSequence leftButton, CharSequence rightButton,
                                         DialogButtonListener listener, CharSequence message, boolean cancelable,
                                         boolean canceledOnTouchOutside, DialogInterface.OnCancelListener onCancelListener,
                                         DialogParams params, boolean autoDismiss, boolean fullScreen, int width, int height) {
        // prepare returns null for a null or finishing activity. This method then returns null,
        // and the previous alert stays open, because dismissDialog has not run yet.
        AlertDialog.Builder builder = prepare(activity, title, leftButton, rightButton, listener, cancelable, onCancelListener, params);
        if (builder == null) {
            return null;
        }
        // The message is this variant's only content; the list and view variants set items or a
        // view at this step instead.
        builder.setMessage(message);
        // A null theme makes show use builder.create().
        return show(builder, null, cancelable, canceledOnTouchOutside, autoDismiss, fullScreen, width, height);
    }

    public AlertDialog showListDialog(Activity activity, CharSequence title, CharSequence leftButton, CharSequence rightButton,
                                      DialogButtonListener listener, List<? extends CharSequence> items, ItemListener itemListener) {
        // Uses the alert defaults: cancelable, cancel on outside touch, no cancel listener or
        // params, auto dismiss, not full screen, size 0.
        return showListDialog(activity, title, leftButton, rightButton, listener, items, itemListener, true, true, null, null, true, false, 0, 0);
    }

    public AlertDialog showListDialog(Activity activity, CharSequence title, CharSequence leftButton, CharSequence rightButton,
                                      DialogButtonListener listener, List<? extends CharSequence> items, final ItemListener itemListener,
                                      boolean cancelable, boolean canceledOnTouchOutside, DialogInterface.OnCancelListener onCancelListener,
                                      DialogParams params, boolean autoDismiss, boolean fullScreen, int width, int height) {
        AlertDialog.Builder builder = prepare(activity, title, leftButton, rightButton, listener, cancelable, onCancelListener, params);
        if (builder == null) {
            return null;
        }
        // A null items list becomes an empty array, so the dialog gets no rows instead of failing.
        // toArray keeps list order, so each row's position equals its list index.
        CharSequence[] array = items == null ? new CharSequence[0] : items.toArray(new CharSequence[0]);
        // A tap on the third row calls onItemClick(2). With a null itemListener, the rows call
        // nothing.
        builder.setItems(array, (d, which) -> {
            if (itemListener != null) {
                itemListener.onItemClick(which);
            }
        });
        return show(builder, null, cancelable, canceledOnTouchOutside, autoDismiss, fullScreen, width, height);
    }

    public AlertDialog showListDialog(Activity activity, CharSequence title, CharSequence leftButton, CharSequence rightButton,
                                      DialogButtonListener listener, List<? extends CharSequence> items, ItemListener itemListener,
                                      DialogInterface.OnCancelListener onCancelListener) {
        // Same defaults as the short overload, plus the cancel listener.
        return showListDialog(activity, title, leftButton, rightButton, listener, items, itemListener, true, true, onCancelListener, null, true, false, 0, 0);
    }

    public AlertDialog showViewDialog(Activity activity, CharSequence title, CharSequence leftButton, CharSequence rightButton,
                                      DialogButtonListener listener, View customView, boolean cancelable,
                                      boolean canceledOnTouchOutside, DialogInterface.OnCancelListener onCancelListener) {
        // Uses a null theme and the same defaults as the message alert.
        return showViewDialog(activity, title, leftButton, rightButton, listener, customView, cancelable, canceledOnTouchOutside, onCancelListener, null, true, false, 0, 0, null);
    }

    public AlertDialog showViewDialog(Activity activity, CharSequence title, CharSequence leftButton, CharSequence rightButton,
                                      DialogButtonListener listener, View customView, boolean cancelable,
                                      boolean canceledOnTouchOutside, DialogInterface.OnCancelListener onCancelListener,
                                      DialogParams params, boolean autoDismiss, boolean fullScreen, int width, int height, Integer theme) {
        AlertDialog.Builder builder = prepare(activity, title, leftButton, rightButton, listener, cancelable, onCancelListener, params);
        if (builder == null) {
            return null;
        }
        // The caller's view becomes the content in place of a message.
        builder.setCustomView(customView);
        // Only this variant passes a theme; a non-null one goes to createWithTheme.
        return show(builder, theme, cancelable, canceledOnTouchOutside, autoDismiss, fullScreen, width, height);
    }

    /**
     * The shared first half of every alert. It checks the activity, closes the old alert, and sets
     * the params, title, cancel listener and both buttons. The caller then adds the content and
     * hands the builder to show.
     */
    private AlertDialog.Builder prepare(Activity activity, CharSequence title, CharSequence leftButton, CharSequence rightButton,
                                        final DialogButtonListener listener, boolean cancelable,
                                        DialogInterface.OnCancelListener onCancelListener, DialogParams params) {
        // No dialog is built for a finishing activity; callers get null and must allow for it.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // Only the alert is closed; a waiting dialog from this instance stays up.
        dismissDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomParams(params);
        builder.setTitle(title);
        builder.setOnCancelListener(onCancelListener);
        // The left text goes on the positive button and the right text on the negative one. With a
        // null listener, a click calls nothing.
        builder.setPositiveButton(leftButton, (d, which) -> {
            if (listener != null) {
                listener.OnLeftButtonClick();
            }
        });
        builder.setNegativeButton(rightButton, (d, which) -> {
            if (listener != null) {
                listener.OnRightButtonClick();
            }
        });
        return builder;
    }

    /**
     * Creates the dialog, applies the cancel and auto-dismiss flags, shows it, and then adjusts
     * its window. The result is kept in dialog so later calls can close it.
     */
    private AlertDialog show(AlertDialog.Builder builder, Integer theme, boolean cancelable, boolean canceledOnTouchOutside, boolean autoDismiss,
                             boolean fullScreen, int width, int height) {
        AlertDialog created = theme == null ? builder.create() : builder.createWithTheme(theme);
        created.setCancelable(cancelable);
        created.setAutoDismiss(autoDismiss);
        created.show();
        // Outside-touch cancel is only on when cancelable is true as well. For example, cancelable
        // false with canceledOnTouchOutside true gives false, so a dialog that back can't cancel
        // can't be cancelled by a touch either.
        created.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
        // The window is only touched when full screen or a size is asked for. Width 0 means
        // MATCH_PARENT, and height 0 keeps the created height, so fullScreen only widens the
        // dialog. For example, width 0 and height 600 give MATCH_PARENT by 600 px, and width 500
        // alone gives 500 px wide.
        if (fullScreen || width != 0 || height != 0) {
            WindowManager.LayoutParams lp = created.getWindow().getAttributes();
            lp.width = width != 0 ? width : WindowManager.LayoutParams.MATCH_PARENT;
            if (height != 0) {
                lp.height = height;
            }
            created.getWindow().setAttributes(lp);
        }
        // Replaces the reference that prepare already cleared.
        dialog = created;
        return created;
    }

    /**
     * Dismisses only if the dialog is still showing, and drops the reference either way, so
     * isShowing and the next prepare see no alert.
     */
    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    /** Closes the alert or custom-view dialog that this instance shows. */
    public void dismissViewDialog() {
        // Same steps as dismissDialog, because the alert, list and view dialogs share the one
        // field.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    public boolean isShowing() {
        // True when either kept dialog is on screen. A dialog the user already closed is still
        // referenced but reports false.
        return (dialog != null && dialog.isShowing()) || (waitingDialog != null && waitingDialog.isShowing());
    }

    // ---- waiting dialog ----

    public WaitingDialog showWaitingDialog(Activity activity, CharSequence message) {
        // Not cancelable, with no title, no outside-touch cancel and no cancel listener.
        return showWaitingDialog(activity, null, message, false, false, null);
    }

    public WaitingDialog showWaitingDialog(Activity activity, CharSequence message, boolean cancelable) {
        return showWaitingDialog(activity, null, message, cancelable, false, null);
    }

    public WaitingDialog showWaitingDialog(Activity activity, int messageRes, boolean cancelable) {
        // The activity is used for getString before the null check, so it must be non-null here.
        return showWaitingDialog(activity, null, activity.getString(messageRes), cancelable, false, null);
    }

    public WaitingDialog showWaitingDialog(Activity activity, CharSequence title, CharSequence message, boolean cancelable,
                                           boolean canceledOnTouchOutside, DialogInterface.OnCancelListener onCancelListener) {
        // With a null or finishing activity, nothing is shown and the old waiting dialog stays.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // The old waiting dialog closes first; the alert is left alone.
        dismissWaitingDialog();
        // If this returns null, the field holds null and null is returned.
        waitingDialog = WaitingDialog.showWaitingCancelable(activity, title, message, onCancelListener);
        if (waitingDialog != null) {
            // The cancel flags are set on the returned dialog, over whatever showWaitingCancelable
            // chose.
            waitingDialog.setCancelable(cancelable);
            waitingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
        return waitingDialog;
    }

    public WaitingDialog showCancelableWaitingDialog(Activity activity, CharSequence title, CharSequence message, boolean cancelable,
                                                     boolean canceledOnTouchOutside, DialogInterface.OnCancelListener onCancelListener) {
        // showCancelableWaitingDialog, showLoading and this show overload are aliases of
        // showWaitingDialog.
        return showWaitingDialog(activity, title, message, cancelable, canceledOnTouchOutside, onCancelListener);
    }

    public WaitingDialog showLoading(Activity activity, CharSequence title, CharSequence message, boolean cancelable,
                                     boolean canceledOnTouchOutside, DialogInterface.OnCancelListener onCancelListener) {
        return showWaitingDialog(activity, title, message, cancelable, canceledOnTouchOutside, onCancelListener);
    }

    public WaitingDialog show(Activity activity, CharSequence title, CharSequence message, boolean cancelable,
                              boolean canceledOnTouchOutside, DialogInterface.OnCancelListener onCancelListener) {
        return showWaitingDialog(activity, title, message, cancelable, canceledOnTouchOutside, onCancelListener);
    }

    /**
     * Same pattern as dismissDialog: dismiss if showing, then always drop the reference.
     */
    public void dismissWaitingDialog() {
        if (waitingDialog != null) {
            if (waitingDialog.isShowing()) {
                waitingDialog.dismiss();
            }
            waitingDialog = null;
        }
    }

    /** Closes the alert and the waiting dialog. */
    public void dismiss() {
        // The two closes are independent; either can find nothing to do.
        dismissDialog();
        dismissWaitingDialog();
    }

    public void hideLoading() {
        // hideLoading and dismissLoading are aliases of dismissWaitingDialog.
        dismissWaitingDialog();
    }

    public void dismissLoading() {
        dismissWaitingDialog();
    }
}
