/*
 * Shows content as a sheet pinned to the bottom of a full-width dialog window. Each setContentView
 * variant passes the content to wrapContent, which inflates a CoordinatorLayout container, places
 * the content in its bottom sheet view and attaches a fresh NewBottomSheetBehavior, an outside-tap
 * handler and an accessibility dismiss action. The cancelable flag is shared state: it sets the
 * behavior's hideable flag and gates every cancel path. Behavior and sheet stay null until a
 * setContentView call, and onCreate applies the stored window height.
 */
package com.syronix.design.dialog.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.R;

/**
 * 可自定义高度的底部弹窗
 *
 */
public class BottomSheetDialog extends AppCompatDialog {

    /**
     * Receiver passed to the PatchProxy.proxy guards of this class; each anonymous class below
     * declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Replaced on every wrapContent call, so it always belongs to the most recently set content.
     */
    private NewBottomSheetBehavior<RelativeLayout> behavior;
    private RelativeLayout bottomSheet;

    /**
     * Package-private; wrapContent copies it into the behavior, and the outside-tap and
     * accessibility handlers read it when each event happens, not when they are created.
     */
    boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    /**
     * Once true, shouldCancelOnTouchOutside returns canceledOnTouchOutside without reading the
     * theme.
     */
    private boolean touchOutsideResolved;

    private int peekHeight;
    private int dialogHeight = 0;//弹窗的高度，不大于0时使用默认高度

    /**
     * Shared by every behavior that wrapContent creates, so a sheet of any content reaching the
     * hidden state ends the dialog.
     */
    private NewBottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new NewBottomSheetBehavior.BottomSheetCallback() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onStateChanged(View view, int newState) {
            // When PatchProxy.proxy reports isSupported, the method returns before its own body;
            // most methods below open with the same guard.
            if (PatchProxy.proxy(new Object[]{view, new Integer(newState)}, this, changeQuickRedirect, false, 11381, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // 5: 弹窗已隐藏
            if (newState == 5) {
                // Uses cancel rather than dismiss, so a cancel listener runs just as it would for
                // a back press.
                cancel();
            }
        }

        @Override
        public void onSlide(View view, float slideOffset) {
        }
    };

    /**
     * The theme is resolved before super runs, because the dialog's theme is fixed at
     * construction; the title feature is requested here, before any content is set.
     */
    public BottomSheetDialog(Context context, int theme) {
        super(context, resolveTheme(context, theme));
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Theme 0 makes resolveTheme look up the bottomSheetDialogTheme attribute.
     */
    public BottomSheetDialog(Context context) {
        this(context, 0);
    }

    /**
     * Its only caller, wrapContent, passes 0, so the peek height always comes from the dimension
     * resource.
     */
    private void applyPeekHeight(int peekHeight) {
        if (PatchProxy.proxy(new Object[]{peekHeight}, this, changeQuickRedirect, false, 11367, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (peekHeight <= 0) {
            // getDimension returns pixels as a float and the cast truncates, e.g. 240.6 becomes
            // 240.
            this.peekHeight = (int) getContext().getResources().getDimension(R.dimen.common_ui_picker_region_height);
        } else {
            this.peekHeight = peekHeight;
        }
        // Guards a call made before any content is set, when there is no behavior yet.
        if (getBehavior() != null) {
            getBehavior().setPeekHeight(this.peekHeight);
        }
    }

    /**
     * Height is in pixels; a value of 0 or less falls back to the same dimension as the peek
     * height, e.g. setDialogHeight(-1) gives a window as tall as the default peek.
     */
    public void setDialogHeight(int height) {
        if (PatchProxy.proxy(new Object[]{height}, this, changeQuickRedirect, false, 11368, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (height <= 0) {
            this.dialogHeight = (int) getContext().getResources().getDimension(R.dimen.common_ui_picker_region_height);
        } else {
            this.dialogHeight = height;
        }
        // The window spans the full width at the chosen height, and bottom gravity keeps it
        // against the screen's lower edge.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, this.dialogHeight);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void setContentView(int layoutResId) {
        if (PatchProxy.proxy(new Object[]{layoutResId}, this, changeQuickRedirect, false, 11369, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // wrapContent inflates the layout into the container, so no view is passed.
        super.setContentView(wrapContent(layoutResId, null, null));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11370, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reapplies the stored height after the dialog is created; while dialogHeight is still 0,
        // this stores and applies the dimension default.
        super.onCreate(savedInstanceState);
        setDialogHeight(dialogHeight);
    }

    @Override
    public void setContentView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11371, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // layoutResId 0 makes wrapContent use the given view as it is.
        super.setContentView(wrapContent(0, view, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (PatchProxy.proxy(new Object[]{view, params}, this, changeQuickRedirect, false, 11372, new Class[]{View.class, ViewGroup.LayoutParams.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setContentView(wrapContent(0, view, params));
    }

    public NewBottomSheetBehavior getBehavior() {
        return behavior;
    }

    public View getBottomSheet() {
        return this.bottomSheet;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        if (PatchProxy.proxy(new Object[]{new Byte(cancelable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11373, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The framework flag is always updated; the local flag and the behavior change only when
        // the value actually differs.
        super.setCancelable(cancelable);
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
            // Before content is set there is no behavior, but wrapContent copies cancelable into
            // the one it creates later.
            if (behavior != null) {
                behavior.setHideable(cancelable);
            }
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        if (PatchProxy.proxy(new Object[]{new Byte(cancel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11374, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setCanceledOnTouchOutside(cancel);
        // The outside-tap handler also requires cancelable, so allowing outside cancel switches it
        // on here.
        if (cancel && !cancelable) {
            cancelable = true;
        }
        canceledOnTouchOutside = cancel;
        // Marks the choice as explicit, so the theme lookup in shouldCancelOnTouchOutside never
        // overrides it.
        touchOutsideResolved = true;
    }

    /**
     * Either a layout id or a view must be supplied; when both are, the view wins and the id is
     * not inflated.
     */
    private View wrapContent(int layoutResId, View view, ViewGroup.LayoutParams params) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutResId, view, params}, this, changeQuickRedirect, false, 11375, new Class[]{Integer.TYPE, View.class, ViewGroup.LayoutParams.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Inflated without a parent, since it becomes the dialog's content view itself.
        CoordinatorLayout container = (CoordinatorLayout) View.inflate(getContext(), R.layout.common_ui_design_bottom_sheet, null);
        if (layoutResId != 0 && view == null) {
            // Inflating against the container gives the view layout params from the container
            // without attaching it; the sheet adds it below.
            view = getLayoutInflater().inflate(layoutResId, container, false);
        }
        bottomSheet = container.findViewById(R.id.design_bottom_sheet);
        behavior = NewBottomSheetBehavior.from(bottomSheet);
        behavior.setBottomSheetCallback(bottomSheetCallback);
        behavior.setHideable(cancelable);
        // 0 selects the dimension default for the peek height.
        applyPeekHeight(0);
        // Without params, addView keeps the view's own layout params or uses the sheet's defaults.
        if (params == null) {
            bottomSheet.addView(view);
        } else {
            bottomSheet.addView(view, params);
        }
        container.findViewById(com.google.android.material.R.id.touch_outside).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11378, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A tap outside cancels only when the dialog is cancelable, still showing, and
                // outside cancel is allowed by setCanceledOnTouchOutside or the theme.
                if (cancelable && isShowing() && shouldCancelOnTouchOutside()) {
                    cancel();
                }
            }
        });
        ViewCompat.setAccessibilityDelegate(bottomSheet, new AccessibilityDelegateCompat() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                if (PatchProxy.proxy(new Object[]{host, info}, this, changeQuickRedirect, false, 11379, new Class[]{View.class, AccessibilityNodeInfoCompat.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onInitializeAccessibilityNodeInfo(host, info);
                // Node info is rebuilt from the current flag, so services see the dismiss action
                // only while the dialog can be cancelled.
                if (cancelable) {
                    info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
                    info.setDismissable(true);
                } else {
                    info.setDismissable(false);
                }
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{host, new Integer(action), args}, this, changeQuickRedirect, false, 11380, new Class[]{View.class, Integer.TYPE, Bundle.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // Other actions, and dismiss while not cancelable, go to the default handling.
                if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS && cancelable) {
                    cancel();
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
        return container;
    }

    boolean shouldCancelOnTouchOutside() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11376, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The theme is read at most once; the result is cached until setCanceledOnTouchOutside
        // replaces it.
        if (!touchOutsideResolved) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                canceledOnTouchOutside = true;
            } else {
                TypedArray a =
                        getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                // Defaults to true when the theme does not set windowCloseOnTouchOutside; the
                // TypedArray is recycled right after the read.
                canceledOnTouchOutside = a.getBoolean(0, true);
                a.recycle();
            }
            touchOutsideResolved = true;
        }
        return canceledOnTouchOutside;
    }

    private static int resolveTheme(Context context, int theme) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(theme)}, null, changeQuickRedirect, true, 11377, new Class[]{Context.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Only theme 0 is resolved: the context theme's bottomSheetDialogTheme attribute is used
        // if present, otherwise the Material light bottom sheet style; any nonzero id is returned
        // unchanged.
        if (theme == 0) {
            TypedValue outValue = new TypedValue();
            if (context.getTheme().resolveAttribute(com.google.android.material.R.attr.bottomSheetDialogTheme, outValue, true)) {
                theme = outValue.resourceId;
            } else {
                theme = com.google.android.material.R.style.Theme_Design_Light_BottomSheetDialog;
            }
        }
        return theme;
    }

}
