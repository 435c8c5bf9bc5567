/*
 * Builds and runs the contents of a custom alert dialog inside a given Window. AlertParams
 * collects the title, message, buttons, list and custom view, and apply() pushes them into an
 * AlertController through its setters. installContent() then inflates common_alert_dialog_custom,
 * and setupViews reads the stored fields once to fill, show or hide each panel. A button tap sends
 * that button's Message (which targets ButtonHandler when built from a listener) and then queues a
 * what=1 message that the handler turns into dismiss(). The dialog is held only through weak
 * references, and most methods first let PatchProxy.proxy take over the call and skip their own
 * body when its result isSupported.
 */
package com.baidu.homework.common.ui.dialog.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.baidu.homework.common.ui.dimen.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib.R;

import java.lang.ref.WeakReference;

/**
 * Values set through the setters are kept in fields until installContent. The view fields
 * (titleView, messageView, iconView, the buttons) stay null until setupViews looks them up, which
 * is why the setters check them before touching them.
 */
public class AlertController {
    /**
     * Static hook passed to the PatchProxy.proxy calls in this class; a separate field of the same
     * name sits in each nested and anonymous class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    /**
     * Weak so the controller does not keep the dialog reachable; get() can return null once the
     * dialog has been collected.
     */
    final WeakReference<DialogInterface> dialogRef;
    private final Window window;
    private CharSequence title;
    private CharSequence message;
    private ScrollView scrollView;
    private View customTitleView;
    private View customView;
    private boolean hasCustomPadding = false;
    private int customViewPaddingLeft;
    private int customViewPaddingTop;
    private int customViewPaddingRight;
    private int customViewPaddingBottom;
    /**
     * Assigned in setupButtons; buttonClickListener compares the clicked view with these by
     * identity to pick which Message to send.
     */
    TextView positiveButton;
    TextView negativeButton;
    TextView neutralButton;
    private CharSequence positiveButtonText;
    private CharSequence negativeButtonText;
    private CharSequence neutralButtonText;
    /**
     * Templates built by setButton; each click sends a copy made with Message.obtain, so the
     * stored Message stays reusable for later clicks.
     */
    Message positiveMessage;
    Message negativeMessage;
    Message neutralMessage;
    private ImageView iconView;
    private TextView titleView;
    private TextView messageView;
    /**
     * -1 means "not set". setIconResource and setupTitle treat a value above 0 as an image, and 0
     * as "hide the icon".
     */
    private int iconId = -1;
    private Drawable iconDrawable;
    private boolean checkable;
    /**
     * Both are filled by AlertParams.createListView. setupScrollView puts listView in the content
     * panel, and setupLayout binds adapter to it.
     */
    ListView listView;
    ListAdapter adapter;
    /**
     * Read on every click, so changing them after installContent takes effect on the next tap;
     * they only matter for a button that has a Message.
     */
    boolean dismissOnPositive = true;
    boolean dismissOnNegative = true;
    protected boolean initialized;
    View.OnClickListener closeListener;
    Handler handler;
    /**
     * Row to check and scroll to once the adapter is bound; -1 leaves every row unchecked.
     */
    int checkedItem = -1;
    /**
     * Shared by all three buttons; it runs the button's own action first and then asks
     * ButtonHandler to dismiss.
     */
    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            // When the patch hook handles the click, the body below, dismissal included, is
            // skipped.
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3941, new Class[]{View.class}, Void.TYPE).isSupported) {
                Message msg = null;
                if (v == AlertController.this.positiveButton && AlertController.this.positiveMessage != null) {
                    // The stored Message is not sent directly, because once delivered it is
                    // recycled by the Looper; the copy keeps the template intact for the next
                    // click.
                    msg = Message.obtain(AlertController.this.positiveMessage);
                } else if (v == AlertController.this.negativeButton && AlertController.this.negativeMessage != null) {
                    msg = Message.obtain(AlertController.this.negativeMessage);
                } else if (v == AlertController.this.neutralButton && AlertController.this.neutralMessage != null) {
                    msg = Message.obtain(AlertController.this.neutralMessage);
                }
                if (msg != null) {
                    msg.sendToTarget();
                }
                if (AlertController.this.dialogRef == null && AlertController.this.dialogRef.get() == null) {
                    return;
                }
                // Dismiss the dialog after the click unless the button was configured to keep it open
                if (v == AlertController.this.positiveButton && AlertController.this.positiveMessage != null) {
                    if (AlertController.this.dismissOnPositive) {
                        // what=1 is ButtonHandler's dismiss case. When the button Message came
                        // from setButton's listener path it targets the same handler and is queued
                        // first, so the listener runs before the dialog is dismissed.
                        AlertController.this.handler.obtainMessage(1, AlertController.this.dialogRef.get()).sendToTarget();
                    }
                } else if (v == AlertController.this.negativeButton && AlertController.this.negativeMessage != null) {
                    if (AlertController.this.dismissOnNegative) {
                        AlertController.this.handler.obtainMessage(1, AlertController.this.dialogRef.get()).sendToTarget();
                    }
                } else {
                    AlertController.this.handler.obtainMessage(1, AlertController.this.dialogRef.get()).sendToTarget();
                }
            }
        }
    };

    /**
     * ButtonHandler is built with the no-argument Handler constructor, so this must run on a
     * thread that has a Looper, and clicks are then handled on that thread.
     */
    public AlertController(Context context, DialogInterface di, Window window) {
        this.context = context;
        dialogRef = new WeakReference<>(di);
        this.window = window;
        handler = new ButtonHandler(di);
        this.initialized = false;
    }

    /**
     * Read only when the list close button is installed (setupScrollView or refreshListView). Set
     * it before installContent, or call refreshListView afterwards so the icon picks it up.
     */
    public void setCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
    }

    public void setDismissOnPositive(boolean dismiss) {
        this.dismissOnPositive = dismiss;
    }

    public void setDismissOnNegative(boolean dismiss) {
        this.dismissOnNegative = dismiss;
    }

    View.OnClickListener cancelListener;

    /**
     * Returns null until installContent has inflated the layout.
     */
    View getDialogView() {
        return getPanelWrapper();
    }

    /**
     * Requires the wrapped DialogInterface to be an android.app.Dialog that is still reachable;
     * the cast or the call throws otherwise.
     */
    void setCancelOnTouch(boolean cancel) {
        ((android.app.Dialog) dialogRef.get()).setCanceledOnTouchOutside(cancel);
    }

    void setTouchOutsideDismiss(boolean dismiss) {
        setCancelOnTouch(dismiss);
    }

    /**
     * Controls whether the back key cancels; the same precondition as setCancelOnTouch applies.
     */
    void setCancelOnBack(boolean cancel) {
        ((android.app.Dialog) dialogRef.get()).setCancelable(cancel);
    }

    void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    /**
     * With no listener, tapping the icon does nothing.
     */
    void setTitleIcon(int resId) {
        setTitleIcon(resId, null);
    }

    /**
     * buttonId is a view id inside the inflated layout, so this only works after installContent; 0
     * means "skip".
     */
    void setPrimaryButton(int buttonId, View.OnClickListener listener) {
        if (buttonId != 0) {
            window.findViewById(buttonId).setOnClickListener(listener);
        }
    }

    /**
     * Storing the listener as closeListener as well means a later installCloseButton reuses it.
     */
    void setCloseButton(int iconRes, View.OnClickListener listener) {
        this.closeListener = listener;
        setTitleRightIcon(iconRes, listener);
    }

    void refreshViews() {
        getPanelWrapper().requestLayout();
    }

    /**
     * Depth-first search that checks children from last to first and stops at the first view
     * reporting onCheckIsTextEditor. For example, a LinearLayout holding a TextView and an
     * EditText returns true as soon as it reaches the EditText; a plain View that is not a
     * ViewGroup and not an editor returns false.
     */
    static boolean hasTextEditor(View contentView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{contentView}, null, changeQuickRedirect, true, 3918, new Class[]{View.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (contentView.onCheckIsTextEditor()) {
            return true;
        } else {
            if (!(contentView instanceof ViewGroup)) {
                return false;
            }
            ViewGroup vg = (ViewGroup) contentView;
            int i = vg.getChildCount();
            while (i > 0) {
                i--;
                if (hasTextEditor(vg.getChildAt(i))) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Must be called after all setters (including AlertParams.apply), since setupViews reads the
     * stored fields only once; calling it twice would try to add customView to a second parent.
     */
    public void installContent() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3919, new Class[0], Void.TYPE).isSupported) {
            // Window features must be requested before setContentView, or the window throws.
            this.window.requestFeature(Window.FEATURE_NO_TITLE);
            // FLAG_ALT_FOCUSABLE_IM is set when the custom view has no text editor, which
            // keeps the soft keyboard from being shown for this dialog. A custom view containing
            // an editor keeps the default, so its keyboard can appear.
            if (this.customView == null || !hasTextEditor(this.customView)) {
                this.window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            // The layout has to be inflated before setupViews, since every view it looks up comes
            // from this content.
            this.window.setContentView(R.layout.common_alert_dialog_custom);
            setupViews();
        }
    }

    /**
     * Before installContent this only stores the text. After it, the view updates only if a title
     * was non-empty at setup time; otherwise titleView is still null and the title area stays
     * hidden.
     */
    public void setTitle(CharSequence title) {
        if (!PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 3920, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            this.title = title;
            if (this.titleView != null) {
                this.titleView.setText(title);
            }
        }
    }

    public void setCustomTitle(View customTitleView) {
        this.customTitleView = customTitleView;
    }

    /**
     * If the message was null at setup, messageView was hidden and taken out of the scroll view,
     * so a later call changes its text without showing it.
     */
    public void setMessage(CharSequence message) {
        if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 3921, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            this.message = message;
            if (this.messageView != null) {
                this.messageView.setText(message);
            }
        }
    }

    /**
     * Clears hasCustomPadding, so padding from an earlier setViewWithPadding is not applied to
     * this view.
     */
    public void setView(View view) {
        this.customView = view;
        this.hasCustomPadding = false;
    }

    /**
     * The padding values are pixels, and setupViews applies them to the FrameLayout that hosts the
     * view, not to the view itself.
     */
    public void setViewWithPadding(View view, int viewSpacingLeft, int viewSpacingTop, int viewSpacingRight, int viewSpacingBottom) {
        this.customView = view;
        this.hasCustomPadding = true;
        this.customViewPaddingLeft = viewSpacingLeft;
        this.customViewPaddingTop = viewSpacingTop;
        this.customViewPaddingRight = viewSpacingRight;
        this.customViewPaddingBottom = viewSpacingBottom;
    }

    /**
     * whichButton must be one of DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or
     * BUTTON_NEUTRAL. A later call for the same button replaces its text and Message. Whether the
     * button is shown is decided in setupButtons by whether the text is empty.
     */
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener, Message msg) {
        if (!PatchProxy.proxy(new Object[]{new Integer(whichButton), text, listener, msg}, this, changeQuickRedirect, false, 3922, new Class[]{Integer.TYPE, CharSequence.class, DialogInterface.OnClickListener.class, Message.class}, Void.TYPE).isSupported) {
            if (msg == null && listener != null) {
                // An explicit msg wins over listener. Otherwise the listener rides in obj with
                // what set to the button constant, which is exactly what
                // ButtonHandler.handleMessage reads back.
                msg = this.handler.obtainMessage(whichButton, listener);
            }
            switch (whichButton) {
                case DialogInterface.BUTTON_NEUTRAL:
                    this.neutralButtonText = text;
                    this.neutralMessage = msg;
                    return;
                case DialogInterface.BUTTON_NEGATIVE:
                    this.negativeButtonText = text;
                    this.negativeMessage = msg;
                    return;
                case DialogInterface.BUTTON_POSITIVE:
                    this.positiveButtonText = text;
                    this.positiveMessage = msg;
                    return;
                default:
                    // Thrown only when the patch hook did not take the call.
                    throw new IllegalArgumentException("Button does not exist");
            }
        }
    }

    /**
     * After setup, a value above 0 sets the image, 0 hides the icon, and a negative value is only
     * stored. Before setup, setupTitle applies the stored value.
     */
    public void setIconResource(int resId) {
        if (!PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 3923, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.iconId = resId;
            if (this.iconView != null) {
                if (resId > 0) {
                    this.iconView.setImageResource(this.iconId);
                } else if (resId == 0) {
                    this.iconView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A null icon is stored but does not clear an image already on the view.
     */
    public void setIcon(Drawable icon) {
        if (!PatchProxy.proxy(new Object[]{icon}, this, changeQuickRedirect, false, 3924, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
            this.iconDrawable = icon;
            if (this.iconView != null && icon != null) {
                this.iconView.setImageDrawable(icon);
            }
        }
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    /**
     * Lets arrow keys scroll a long message; returns false before installContent, when there is no
     * scroll view yet.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 3925, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return this.scrollView != null && this.scrollView.executeKeyEvent(event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 3926, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return this.scrollView != null && this.scrollView.executeKeyEvent(event);
    }

    /**
     * Every layout-dependent helper relies on findViewById here, which finds nothing until
     * installContent has set the content view.
     */
    View getPanelWrapper() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3927, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else if (this.window == null) {
            return null;
        } else {
            return this.window.findViewById(R.id.iknow_alert_dialog_panel_wrapper);
        }
    }

    /**
     * Needs the inflated layout. resId 0 hides the left title icon; otherwise the icon is shown
     * with the given image and listener.
     */
    void setTitleIcon(int resId, View.OnClickListener listener) {
        if (!PatchProxy.proxy(new Object[]{new Integer(resId), listener}, this, changeQuickRedirect, false, 3928, new Class[]{Integer.TYPE, View.OnClickListener.class}, Void.TYPE).isSupported) {
            ImageView img = this.window.findViewById(R.id.iknow_alert_dialog_title_icon);
            if (resId != 0) {
                img.setVisibility(View.VISIBLE);
                img.setImageResource(resId);
                img.setOnClickListener(listener);
                return;
            }
            img.setVisibility(View.GONE);
        }
    }

    /**
     * With a null listener the icon gets a default handler that only dismisses the dialog; res 0
     * hides the icon.
     */
    void setTitleRightIcon(int res, View.OnClickListener listener) {
        if (!PatchProxy.proxy(new Object[]{new Integer(res), listener}, this, changeQuickRedirect, false, 3930, new Class[]{Integer.TYPE, View.OnClickListener.class}, Void.TYPE).isSupported) {
            ImageView img = this.window.findViewById(R.id.iknow_alert_dialog_title_right_icon);
            if (res != 0) {
                img.setVisibility(View.VISIBLE);
                img.setImageResource(res);
                if (listener != null) {
                    img.setOnClickListener(listener);
                } else {
                    img.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3942, new Class[]{View.class}, Void.TYPE).isSupported && AlertController.this.dialogRef != null && AlertController.this.dialogRef.get() != null) {
                                AlertController.this.dialogRef.get().dismiss();
                            }
                        }
                    });
                }
            } else {
                img.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the top padding changes: false gives 28dp and hides the title divider line, true gives
     * 20dp and shows it. Left, right and bottom padding are left as they were.
     */
    void setTitlePadding(boolean isBigMargin) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isBigMargin ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3931, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            View v = this.window.findViewById(R.id.iknow_alert_dialog_title_template);
            if (!isBigMargin) {
                v.setPadding(v.getPaddingLeft(), DensityUtils.dpToPx(28.0f), v.getPaddingRight(), v.getPaddingBottom());
                this.window.findViewById(R.id.common_alert_dialog_title_line).setVisibility(View.GONE);
                return;
            }
            v.setPadding(v.getPaddingLeft(), DensityUtils.dpToPx(20.0f), v.getPaddingRight(), v.getPaddingBottom());
            this.window.findViewById(R.id.common_alert_dialog_title_line).setVisibility(View.VISIBLE);
        }
    }

    /**
     * orientation is a LinearLayout.HORIZONTAL or VERTICAL value; nothing happens if the panel is
     * not in the layout.
     */
    void setButtonPanelOrientation(int orientation) {
        if (!PatchProxy.proxy(new Object[]{new Integer(orientation)}, this, changeQuickRedirect, false, 3932, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            LinearLayout buttonPanel = this.window.findViewById(R.id.iknow_alert_dialog_button_panel);
            if (buttonPanel != null) {
                buttonPanel.setOrientation(orientation);
            }
        }
    }

    /**
     * The message and list area is set up first, because setupScrollView may swap in the list and
     * install the close icon. Buttons and title follow, and their results decide the padding and
     * visibility of the panels below.
     */
    private void setupViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3933, new Class[0], Void.TYPE).isSupported) {
            ViewGroup contentPanel = this.window.findViewById(R.id.iknow_alert_dialog_content_scroll_view_panel);
            setupScrollView(contentPanel);
            boolean hasButtons = setupButtons();
            RelativeLayout customTitleLayout = this.window.findViewById(R.id.iknow_alert_dialog_title_template);
            boolean hasTitle = setupTitle(customTitleLayout);
            // With no title, the content panel gets 25dp of top padding in place of the title's
            // own spacing, but only while the panel is still visible.
            if (!hasTitle) {
                View panel = this.window.findViewById(R.id.iknow_alert_dialog_content_scroll_view_panel);
                // With no title, a visible content panel gets 25dp of top padding in its place.
                if (panel.getVisibility() == View.VISIBLE) {
                    panel.setPadding(panel.getPaddingLeft(), DensityUtils.dpToPx(25.0f), panel.getPaddingRight(), panel.getPaddingBottom());
                }
            }
            View buttonPanel = this.window.findViewById(R.id.iknow_alert_dialog_button_panel);
            // setupButtons has already hidden each button with empty text; this also removes the
            // panel's own space when none remain.
            if (!hasButtons) {
                buttonPanel.setVisibility(View.GONE);
            }
            FrameLayout customPanel = this.window.findViewById(R.id.iknow_alert_dialog_custom_panel);
            if (this.customView != null) {
                customPanel.setVisibility(View.VISIBLE);
                FrameLayout custom = this.window.findViewById(R.id.iknow_alert_dialog_custom_content);
                // A custom view without layout params defaults to full width and wrapped height.
                ViewGroup.LayoutParams custom_lp = this.customView.getLayoutParams();
                if (custom_lp == null) {
                    custom_lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // customView must not already have a parent; addView throws IllegalStateException
                // if it does.
                custom.addView(this.customView, custom_lp);
                if (this.hasCustomPadding) {
                    custom.setPadding(this.customViewPaddingLeft, this.customViewPaddingTop, this.customViewPaddingRight, this.customViewPaddingBottom);
                }
                // A list panel was given weight 1 in setupScrollView; setting weight 0 here lets
                // the list take the leftover height while the custom panel keeps its natural size.
                // The cast assumes the custom panel's parent is a LinearLayout.
                if (this.listView != null) {
                    ((LinearLayout.LayoutParams) customPanel.getLayoutParams()).weight = 0.0f;
                }
            } else {
                customPanel.setVisibility(View.GONE);
            }
            setupLayout(customTitleLayout, contentPanel, customPanel, hasButtons, null, hasTitle, buttonPanel);
        }
    }

    /**
     * Returns false only when there is no custom title and the title text is null or empty; in
     * that case the whole title template is hidden. A custom title replaces the built-in text and
     * icon.
     */
    private boolean setupTitle(RelativeLayout customTitleLayout) {
        boolean hasTitle = true;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{customTitleLayout}, this, changeQuickRedirect, false, 3934, new Class[]{RelativeLayout.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (this.customTitleView != null) {
            customTitleLayout.addView(this.customTitleView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            this.window.findViewById(R.id.iknow_alert_dialog_title_text).setVisibility(View.GONE);
            this.window.findViewById(R.id.iknow_alert_dialog_title_icon).setVisibility(View.GONE);
        } else {
            boolean hasTitleText = !TextUtils.isEmpty(this.title);
            this.iconView = this.window.findViewById(R.id.iknow_alert_dialog_title_icon);
            if (!hasTitleText) {
                this.window.findViewById(R.id.iknow_alert_dialog_title_template).setVisibility(View.GONE);
                this.iconView.setVisibility(View.GONE);
                hasTitle = false;
            } else {
                this.titleView = this.window.findViewById(R.id.iknow_alert_dialog_title_text);
                this.titleView.setText(this.title);
                if (this.iconId > 0) {
                    this.iconView.setImageResource(this.iconId);
                } else if (this.iconDrawable != null) {
                    this.iconView.setImageDrawable(this.iconDrawable);
                } else if (this.iconId == 0) {
                    // Through AlertParams with no icon, iconId starts at 0, apply calls
                    // setIconResource(0), and this branch runs: the title takes the icon's padding
                    // and the icon is hidden. With iconId -1 and no drawable, the icon keeps its
                    // layout default.
                    this.titleView.setPadding(this.iconView.getPaddingLeft(), this.iconView.getPaddingTop(), this.iconView.getPaddingRight(), this.iconView.getPaddingBottom());
                    this.iconView.setVisibility(View.GONE);
                }
            }
        }
        return hasTitle;
    }

    /**
     * There are three outcomes: with a message, its text is shown; with no message but a list, the
     * list takes the panel; with neither, the whole content panel is hidden.
     */
    private void setupScrollView(ViewGroup contentPanel) {
        if (!PatchProxy.proxy(new Object[]{contentPanel}, this, changeQuickRedirect, false, 3935, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            this.scrollView = this.window.findViewById(R.id.iknow_alert_dialog_content_scroll_view);
            this.scrollView.setFocusable(false);
            this.messageView = this.window.findViewById(R.id.iknow_alert_dialog_content_message);
            if (this.messageView != null) {
                if (this.message != null) {
                    this.messageView.setText(this.message);
                    return;
                }
                this.messageView.setVisibility(View.GONE);
                this.scrollView.removeView(this.messageView);
                if (this.listView != null) {
                    contentPanel.removeView(this.window.findViewById(R.id.iknow_alert_dialog_content_scroll_view_panel));
                    contentPanel.addView(this.listView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    // A zero height with weight 1 makes the list fill whatever height its
                    // LinearLayout parent has left.
                    contentPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
                    // List dialogs always get the close icon in the title bar, wired to the
                    // current closeListener.
                    installCloseButton();
                    return;
                }
                contentPanel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Acts only after setupScrollView has placed the list in the layout; it rebuilds the close
     * icon so it uses the current closeListener.
     */
    void refreshListView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3936, new Class[0], Void.TYPE).isSupported && this.listView != null && this.listView.getParent() != null) {
            installCloseButton();
        }
    }

    private void installCloseButton() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3937, new Class[0], Void.TYPE).isSupported) {
            setupCloseButton(this.closeListener);
        }
    }

    /**
     * The wrapper dismisses the dialog first and then calls the caller's listener with a null
     * View, so that listener must not rely on its argument.
     */
    private void setupCloseButton(final View.OnClickListener listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 3938, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            setTitlePadding(false);
            setTitleRightIcon(R.drawable.scrape_card_close_selector, new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3943, new Class[]{View.class}, Void.TYPE).isSupported) {
                        if (AlertController.this.dialogRef != null && AlertController.this.dialogRef.get() != null) {
                            AlertController.this.dialogRef.get().dismiss();
                        }
                        if (listener != null) {
                            listener.onClick(null);
                        }
                    }
                }
            });
            if (this.listView != null) {
                // Leaves 15dp under the last row of the list.
                this.listView.setPadding(0, 0, 0, DensityUtils.dpToPx(15.0f));
            }
        }
    }

    /**
     * Returns true when at least one button has text. Bits: 1 for positive, 2 for negative, 4 for
     * neutral. For example, with only negative text, whichButtons ends as 2, so the result is
     * true. If the positive button view is missing, it returns false without touching the other
     * two.
     */
    private boolean setupButtons() {
        int whichButtons;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3939, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        this.positiveButton = this.window.findViewById(R.id.iknow_alert_dialog_button1);
        if (this.positiveButton == null) {
            return false;
        }
        // The click listener is attached even to hidden buttons, which cannot be tapped while
        // GONE.
        this.positiveButton.setOnClickListener(this.buttonClickListener);
        if (TextUtils.isEmpty(this.positiveButtonText)) {
            this.positiveButton.setVisibility(View.GONE);
            whichButtons = 0;
        } else {
            this.positiveButton.setText(this.positiveButtonText);
            this.positiveButton.setVisibility(View.VISIBLE);
            whichButtons = 0 | 1;
        }
        this.negativeButton = this.window.findViewById(R.id.iknow_alert_dialog_button2);
        this.negativeButton.setOnClickListener(this.buttonClickListener);
        if (TextUtils.isEmpty(this.negativeButtonText)) {
            this.negativeButton.setVisibility(View.GONE);
        } else {
            this.negativeButton.setText(this.negativeButtonText);
            this.negativeButton.setVisibility(View.VISIBLE);
            whichButtons |= 2;
        }
        this.neutralButton = this.window.findViewById(R.id.iknow_alert_dialog_button3);
        this.neutralButton.setOnClickListener(this.buttonClickListener);
        if (TextUtils.isEmpty(this.neutralButtonText)) {
            this.neutralButton.setVisibility(View.GONE);
        } else {
            this.neutralButton.setText(this.neutralButtonText);
            this.neutralButton.setVisibility(View.VISIBLE);
            whichButtons |= 4;
        }
        if (whichButtons != 0) {
            return true;
        }
        return false;
    }

    /**
     * The TypedArray argument is always null from setupViews.
     */
    private void setupLayout(RelativeLayout customTitleLayout, View contentPanel, View customPanel, boolean hasButtons, TypedArray a, boolean hasTitle, View buttonPanel) {
        if (!PatchProxy.proxy(new Object[]{customTitleLayout, contentPanel, customPanel, new Byte(hasButtons ? (byte) 1 : 0), a, new Byte(hasTitle ? (byte) 1 : 0), buttonPanel}, this, changeQuickRedirect, false, 3940, new Class[]{RelativeLayout.class, View.class, View.class, Boolean.TYPE, TypedArray.class, Boolean.TYPE, View.class}, Void.TYPE).isSupported) {
            View[] views = new View[4];
            boolean[] spacings = new boolean[4];
            int index;
            if (hasTitle) {
                views[0] = customTitleLayout;
                spacings[0] = false;
                index = 1;
            } else {
                index = 0;
            }
            // A content panel hidden by setupScrollView is recorded as null.
            views[index] = contentPanel.getVisibility() == View.GONE ? null : contentPanel;
            spacings[index] = this.listView != null;
            index++;
            if (customPanel != null) {
                views[index] = customPanel;
                spacings[index] = this.checkable;
                index++;
            }
            if (hasButtons) {
                views[index] = buttonPanel;
                spacings[index] = true;
            }
            // The collected per-panel flags are read but not applied to the layout
            for (int i = 0; i < 4; i++) {
                if (views[i] != null) {
                    boolean spacing = spacings[i];
                }
            }
            // The adapter is bound here, after setupScrollView has placed the list. With
            // checkedItem 2, row 2 is checked and scrolled into view. setItemChecked only has an
            // effect when the list is in single or multiple choice mode, which createListView set.
            if (this.listView != null) {
                ListAdapter listAdapter = this.adapter;
                if (listAdapter != null) {
                    this.listView.setAdapter(listAdapter);
                    int checked = this.checkedItem;
                    if (checked > -1) {
                        this.listView.setItemChecked(checked, true);
                        this.listView.setSelection(this.checkedItem);
                    }
                }
            }
        }
    }

    /**
     * Public fields are filled by the caller and then copied into an AlertController by apply.
     * Fields not read in apply or createListView have no effect on the controller.
     */
    public static class AlertParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ListAdapter adapter;
        public boolean checkable;
        public boolean[] checkedItems;
        public String checkedColumn;
        public Cursor cursor;
        public boolean cancelable;
        public View customView;
        public DialogInterface.OnCancelListener cancelListener;
        public DialogInterface.OnClickListener itemClickListener;
        public DialogInterface.OnClickListener negativeButtonListener;
        public DialogInterface.OnClickListener neutralButtonListener;
        public DialogInterface.OnKeyListener keyListener;
        public DialogInterface.OnClickListener positiveButtonListener;
        public DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
        public boolean multiChoice;
        public OnListViewReadyListener listViewListener;
        public String labelColumn;
        public AdapterView.OnItemSelectedListener itemSelectedListener;
        public boolean singleChoice;
        /**
         * Defaults to 0 rather than the controller's -1, so apply hides the title icon unless an
         * icon is given.
         */
        public int iconId = 0;
        public Drawable icon;
        public CharSequence[] items;
        public CharSequence title;
        public View view;
        public CharSequence message;
        public CharSequence positiveButtonText;
        public CharSequence negativeButtonText;
        public CharSequence neutralButtonText;
        public final Context context;
        public int customViewPaddingLeft;
        public int customViewPaddingTop;
        public int customViewPaddingRight;
        public int customViewPaddingBottom;
        public boolean hasCustomPadding = false;
        public final LayoutInflater inflater;
        /**
         * Copied to the controller by createListView; -1 means no row starts checked.
         */
        public int checkedItem = -1;

        public interface OnListViewReadyListener {
            void onListViewReady(ListView listView);
        }

        /**
         * The inflater is used for the list view and for cursor rows in createListView.
         */
        public AlertParams(Context context) {
            this.context = context;
            this.cancelable = true;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Must run before installContent. A custom title view (this.view) takes precedence over
         * the title and icon. Buttons are added only when their text is non-null, a list only when
         * items, a cursor or an adapter is given, and the custom body view last.
         */
        public void apply(final AlertController dialog, DialogParams params) {
            if (!PatchProxy.proxy(new Object[]{dialog, params}, this, changeQuickRedirect, false, 3944, new Class[]{AlertController.class, DialogParams.class}, Void.TYPE).isSupported) {
                if (this.view != null) {
                    dialog.setCustomTitle(this.view);
                } else {
                    if (this.title != null) {
                        dialog.setTitle(this.title);
                    }
                    if (this.icon != null) {
                        dialog.setIcon(this.icon);
                    }
                    // A value of 0 is forwarded too, which hides the icon at setup.
                    if (this.iconId >= 0) {
                        dialog.setIconResource(this.iconId);
                    }
                }
                if (this.message != null) {
                    dialog.setMessage(this.message);
                }
                if (this.positiveButtonText != null) {
                    // -1, -2 and -3 are the values of DialogInterface.BUTTON_POSITIVE,
                    // BUTTON_NEGATIVE and BUTTON_NEUTRAL.
                    dialog.setButton(-1, this.positiveButtonText, this.positiveButtonListener, null);
                }
                if (this.negativeButtonText != null) {
                    dialog.setButton(-2, this.negativeButtonText, this.negativeButtonListener, null);
                }
                if (this.neutralButtonText != null) {
                    dialog.setButton(-3, this.neutralButtonText, this.neutralButtonListener, null);
                }
                if (this.checkable) {
                    dialog.setCheckable(true);
                }
                if (!(this.items == null && this.cursor == null && this.adapter == null)) {
                    createListView(dialog, params);
                }
                if (this.customView != null) {
                    if (this.hasCustomPadding) {
                        dialog.setViewWithPadding(this.customView, this.customViewPaddingLeft, this.customViewPaddingTop, this.customViewPaddingRight, this.customViewPaddingBottom);
                    } else {
                        dialog.setView(this.customView);
                    }
                }
            }
        }

        /**
         * The adapter is chosen by two questions: is this multi-choice, and is there a cursor? The
         * list and adapter are handed to the controller rather than bound here; setupLayout binds
         * them after the list is placed.
         */
        private void createListView(final AlertController dialog, DialogParams params) {
            ListAdapter adapter;
            if (!PatchProxy.proxy(new Object[]{dialog, params}, this, changeQuickRedirect, false, 3945, new Class[]{AlertController.class, DialogParams.class}, Void.TYPE).isSupported) {
                final ListView listView = (ListView) this.inflater.inflate(R.layout.common_alert_dialog_select, (ViewGroup) null);
                if (this.multiChoice) {
                    if (this.cursor == null) {
                        adapter = new ArrayAdapter<CharSequence>(this.context, R.layout.common_alert_dialog_select_item_multichoice, R.id.iknow_alert_dialog_select_item_text, this.items) {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public View getView(int position, View convertView, ViewGroup parent) {
                                View view;
                                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 3946, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
                                if (result.isSupported) {
                                    return (View) result.result;
                                }
                                View itemView = super.getView(position, convertView, parent);
                                // checkedItems, when present, needs at least as many entries as
                                // there are items. Rows are only ever checked here while drawing,
                                // never unchecked.
                                if (AlertParams.this.checkedItems == null || !AlertParams.this.checkedItems[position]) {
                                    view = itemView;
                                } else {
                                    view = itemView;
                                    listView.setItemChecked(position, true);
                                }
                                return view;
                            }
                        };
                    } else {
                        // Column indexes are resolved once in the instance initializer;
                        // getColumnIndexOrThrow throws IllegalArgumentException if labelColumn or
                        // checkedColumn is missing from the cursor.
                        adapter = new CursorAdapter(this.context, this.cursor, false) {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            private final int checkedIndex;
                            private final int labelIndex;

                            {
                                Cursor cursor = getCursor();
                                this.labelIndex = cursor.getColumnIndexOrThrow(AlertParams.this.labelColumn);
                                this.checkedIndex = cursor.getColumnIndexOrThrow(AlertParams.this.checkedColumn);
                            }

                            @Override
                            public void bindView(View view, Context context, Cursor cursor) {
                                boolean checked = false;
                                if (!PatchProxy.proxy(new Object[]{view, context, cursor}, this, changeQuickRedirect, false, 3947, new Class[]{View.class, Context.class, Cursor.class}, Void.TYPE).isSupported) {
                                    ((TextView) view.findViewById(R.id.iknow_alert_dialog_select_item_text)).setText(cursor.getString(this.labelIndex));
                                    int position = cursor.getPosition();
                                    // Only a value of exactly 1 counts as checked; every other
                                    // value unchecks the row each time it is bound.
                                    if (cursor.getInt(this.checkedIndex) == 1) {
                                        checked = true;
                                    }
                                    listView.setItemChecked(position, checked);
                                }
                            }

                            @Override
                            public View newView(Context context, Cursor cursor, ViewGroup parent) {
                                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, cursor, parent}, this, changeQuickRedirect, false, 3948, new Class[]{Context.class, Cursor.class, ViewGroup.class}, View.class);
                                if (result.isSupported) {
                                    return (View) result.result;
                                }
                                return AlertParams.this.inflater.inflate(R.layout.common_alert_dialog_select_item_multichoice, parent, false);
                            }
                        };
                    }
                } else {
                    // Layouts: null params or centered use the common layouts, otherwise the
                    // no_skin ones. Single choice overrides the plain item, and non-cancelable
                    // params use the nonavi item. For example, centered=false, not single choice
                    // and not cancelable gives no_skin_common_alert_dialog_select_nonavi_item.
                    int itemLayoutId = (params == null || params.centered) ? R.layout.common_alert_dialog_select_item : R.layout.no_skin_common_alert_dialog_select_item;
                    if (this.singleChoice) {
                        itemLayoutId = (params == null || params.centered) ? R.layout.common_alert_dialog_select_item_singlechoice : R.layout.no_skin_common_alert_dialog_select_item_singlechoice;
                    } else if (params != null && !params.isCancelable()) {
                        itemLayoutId = params.centered ? R.layout.common_alert_dialog_select_nonavi_item : R.layout.no_skin_common_alert_dialog_select_nonavi_item;
                    }
                    if (this.cursor == null) {
                        // A caller-supplied adapter is used only on this non-multi-choice path
                        // without a cursor; the multi-choice paths build their own adapter from
                        // items or the cursor.
                        adapter = this.adapter != null ? this.adapter : new ArrayAdapter<>(this.context, itemLayoutId, R.id.iknow_alert_dialog_select_item_text, this.items);
                    } else {
                        adapter = new SimpleCursorAdapter(this.context, itemLayoutId, this.cursor, new String[]{this.labelColumn}, new int[]{R.id.iknow_alert_dialog_select_item_text});
                    }
                }
                // Called before the adapter is bound and before the click listeners below are
                // attached.
                if (this.listViewListener != null) {
                    this.listViewListener.onListViewReady(listView);
                }
                dialog.adapter = adapter;
                dialog.checkedItem = this.checkedItem;
                // If both listeners are set, only itemClickListener is installed.
                if (this.itemClickListener != null) {
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onItemClick(AdapterView parent, View v, int position, long id) {
                            if (!PatchProxy.proxy(new Object[]{parent, v, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 3949, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                                if (dialog.dialogRef == null && dialog.dialogRef.get() == null) {
                                    return;
                                }
                                AlertParams.this.itemClickListener.onClick(dialog.dialogRef.get(), position);
                                // A plain list closes after a pick; a single-choice list stays
                                // open so the choice can still change.
                                if (!AlertParams.this.singleChoice) {
                                    dialog.dialogRef.get().dismiss();
                                }
                            }
                        }
                    });
                } else if (this.multiChoiceListener != null) {
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onItemClick(AdapterView parent, View v, int position, long id) {
                            if (!PatchProxy.proxy(new Object[]{parent, v, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 3950, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                                // In multiple choice mode the list toggles the row's checked state
                                // before calling this, so the array mirrors the new state.
                                if (AlertParams.this.checkedItems != null) {
                                    AlertParams.this.checkedItems[position] = listView.isItemChecked(position);
                                }
                                if (dialog.dialogRef != null || dialog.dialogRef.get() != null) {
                                    AlertParams.this.multiChoiceListener.onClick(dialog.dialogRef.get(), position, listView.isItemChecked(position));
                                }
                            }
                        }
                    });
                }
                if (this.itemSelectedListener != null) {
                    listView.setOnItemSelectedListener(this.itemSelectedListener);
                }
                if (this.singleChoice) {
                    // Without either flag the list stays in its default mode.
                    listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                } else if (this.multiChoice) {
                    listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                }
                // setupScrollView adds this list to the layout only when there is no message.
                dialog.listView = listView;
            }
        }
    }

    /**
     * recycleOnMeasure reports mRecycleOnMeasure, which starts true; nothing shown here changes
     * it.
     */
    public static class RecycleListView extends ListView {
        public static ChangeQuickRedirect changeQuickRedirect;
        boolean mRecycleOnMeasure = true;

        public RecycleListView(Context context) {
            super(context);
        }

        public RecycleListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public RecycleListView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        public boolean recycleOnMeasure() {
            return this.mRecycleOnMeasure;
        }
    }

    /**
     * Dispatches two kinds of messages: what equal to a button constant calls the
     * DialogInterface.OnClickListener stored in obj, and what=1 dismisses the DialogInterface
     * stored in obj. 0 and any other value are ignored.
     */
    public static final class ButtonHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<DialogInterface> dialogRef;

        public ButtonHandler(DialogInterface dialog) {
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 3951, new Class[]{Message.class}, Void.TYPE).isSupported) {
                switch (msg.what) {
                    case DialogInterface.BUTTON_NEUTRAL:
                    case DialogInterface.BUTTON_NEGATIVE:
                    case DialogInterface.BUTTON_POSITIVE:
                        DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener) msg.obj;
                        if (listener != null) {
                            // Passes this handler's own weakly held dialog, which is null if the
                            // dialog has been collected.
                            listener.onClick(this.dialogRef.get(), msg.what);
                        }
                        return;
                    case 0:
                    default:
                        return;
                    case 1:
                        // Sent by buttonClickListener with the dialog from the controller's own
                        // weak reference as obj.
                        DialogInterface dialogInterface = (DialogInterface) msg.obj;
                        if (dialogInterface != null) {
                            dialogInterface.dismiss();
                            return;
                        }
                        return;
                }
            }
        }
    }
}
