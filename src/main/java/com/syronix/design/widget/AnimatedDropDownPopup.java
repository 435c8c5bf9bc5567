/*
 * Animates the height of a drop-down popup's menu list as it opens and closes. prepareMenu
 * measures the content, finds the menu_list view and, when it is a RecyclerView, builds one expand
 * animator (0 up to the measured height) and one collapse animator (measured height down to 0).
 * showAsDropDown shows the popup through the base class and then starts the expand animator.
 * dismiss starts the collapse first; its end handler sets pendingDismiss and calls dismiss again,
 * which then really closes the popup. Without a prior prepareMenu call the popup shows and closes
 * with no animation.
 */
package com.syronix.design.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.R;

public class AnimatedDropDownPopup extends BaseDropDownPopup {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ValueAnimator expandAnimator;
    private ValueAnimator collapseAnimator;
    private View menuList;
    /**
     * Full list height in pixels, from the unspecified measure in prepareMenu; the expand animator
     * grows to it and the collapse animator shrinks from it.
     */
    private int menuHeight;
    /**
     * Animation length in milliseconds, 300 until setupAnimators overwrites it with the duration
     * passed to prepareMenu.
     */
    private int animDuration = 300;
    /**
     * When true, the next dismiss call closes the popup instead of starting the collapse; set by
     * the collapse end handler, and by prepareMenu when no menu_list exists.
     */
    private boolean pendingDismiss = false;

    public AnimatedDropDownPopup(int width, int height) {
        super(width, height);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (PatchProxy.proxy(new Object[]{anchor, new Integer(xoff), new Integer(yoff)}, this, changeQuickRedirect, false, 12330, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.showAsDropDown(anchor, xoff, yoff);
        // Null when prepareMenu was never called or found no RecyclerView, so the popup then
        // simply appears at full size.
        if (expandAnimator != null) {
            expandAnimator.start();
        }
    }

    public void prepareMenu(View contentView, int duration) {
        if (PatchProxy.proxy(new Object[]{contentView, new Integer(duration)}, this, changeQuickRedirect, false, 12331, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Measuring with UNSPECIFIED lets the list report its full natural height, which becomes
        // the expand target; for example, five 48 px rows would give 240.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        View menuList = contentView.findViewById(R.id.menu_list);
        if (menuList == null) {
            // With no list to animate, the flag makes the next dismiss close the popup at once.
            pendingDismiss = true;
            return;
        }
        // Any other view type gets no animators, so show and dismiss happen without animation.
        if (menuList instanceof RecyclerView) {
            setupAnimators(menuList, menuList.getMeasuredHeight(), duration);
        }
    }

    private void setupAnimators(View menuList, int menuHeight, int duration) {
        if (PatchProxy.proxy(new Object[]{menuList, new Integer(menuHeight), new Integer(duration)}, this, changeQuickRedirect, false, 12333, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before the factory methods run, because both read the list, height and duration
        // from these fields.
        this.menuList = menuList;
        this.menuHeight = menuHeight;
        this.animDuration = duration;

        // Animators are built only once, so a later prepareMenu call with a new height or duration
        // updates the fields but not the existing animators.
        if (expandAnimator == null) {
            expandAnimator = createExpandAnimator();
        }

        if (collapseAnimator == null) {
            collapseAnimator = createCollapseAnimator();
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12334, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The flag means collapse has already finished or there is no list, so the popup really
        // closes here. Otherwise collapse runs, and its end handler sets the flag and calls
        // dismiss again. With no collapse animator the popup closes at once.
        if (pendingDismiss) {
            super.dismiss();
            // Cleared so that the next dismiss after a later show runs the collapse again.
            pendingDismiss = false;

            if (expandAnimator != null && expandAnimator.isRunning()) {
                expandAnimator.cancel();
                expandAnimator = null;
            }

            if (collapseAnimator != null && collapseAnimator.isRunning()) {
                collapseAnimator.cancel();
                collapseAnimator = null;
            }

        } else if (collapseAnimator != null) {
            collapseAnimator.start();
        } else {
            super.dismiss();
        }
    }

    private ValueAnimator createHeightAnimator(final View target, int start, int end) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Object[] args = new Object[3];
        args[0] = target;
        args[1] = new Integer(start);
        args[2] = new Integer(end);
        PatchProxyResult proxyResult = PatchProxy.proxy(args, this, patchRedirect, false, 12335, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, ValueAnimator.class);
        if (proxyResult.isSupported) {
            return ((ValueAnimator) proxyResult.result);
        }
        // Each frame writes the animated integer into the target's layout height and reapplies the
        // params so the view is laid out again; start 0 and end 240 grows the list from hidden to
        // 240 px.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 12338, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                int height = ((Integer) animation.getAnimatedValue()).intValue();
                ViewGroup.LayoutParams lp = target.getLayoutParams();
                lp.height = height;
                target.setLayoutParams(lp);
            }
        });
        return animator;
    }

    private ValueAnimator createExpandAnimator() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12336, new Class[0], ValueAnimator.class);
        if (proxyResult.isSupported) {
            return ((ValueAnimator) proxyResult.result);
        }
        ValueAnimator expand = createHeightAnimator(menuList, 0, menuHeight);
        expand.setDuration(animDuration);
        expand.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 12339, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                // Once the list reaches full height, it scrolls back to the first item.
                if (menuList instanceof RecyclerView) {
                    ((RecyclerView) menuList).smoothScrollToPosition(0);
                }
            }
        });
        return expand;
    }

    private ValueAnimator createCollapseAnimator() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12337, new Class[0], ValueAnimator.class);
        if (proxyResult.isSupported) {
            return ((ValueAnimator) proxyResult.result);
        }
        ValueAnimator collapse = createHeightAnimator(menuList, menuHeight, 0);
        collapse.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 12340, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }

                super.onAnimationEnd(animation);

                // The flag must be set before calling dismiss so that the call takes the real
                // close branch; otherwise it would start the collapse again and loop.
                pendingDismiss = true;
                dismiss();
            }
        });
        collapse.setDuration(animDuration);
        return collapse;
    }
}
