/*
 * Animates a view from a start rectangle, passed in a Bundle, to its laid-out place and back.
 * createTransition reads the start position, size and optional image path through
 * SharedElementParams. It may set an image on the view, then on the first pre-draw computes
 * offsets and scales into a TransitionElement and runs animateIn. animateOut later animates back
 * to those stored values and runs a callback after the same duration. The image can come from
 * cachedBitmap or from a file decoded on a new thread once bitmapReady is true under lock.
 */
package com.baidu.homework.livecommon.transition.element;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class SharedElementAnimator {

    /**
     * Gate for decoding the image file. The decode started by setBitmapFromPath waits until some
     * other code sets this to true and notifies lock.
     */
    public static boolean bitmapReady = false;

    /**
     * Weakly held, already decoded image, so the garbage collector may drop it; setBitmapFromPath
     * uses it at most once and then clears it.
     */
    public static WeakReference<Bitmap> cachedBitmap;

    /**
     * Returns the element before any measurement; its offsets and scales are filled in later by
     * the pre-draw listener.
     */
    public static TransitionElement createTransition(final Context context, final View view, Bundle params, Bundle savedState, int duration, final TimeInterpolator interpolator, final Animator.AnimatorListener listener) {

        if (PatchProxy.isSupport(new Object[]{context, view, params, savedState, new Integer(duration), interpolator, listener}, null, changeQuickRedirect, true, 6285, new Class[]{Context.class, View.class, Bundle.class, Bundle.class, Integer.TYPE, TimeInterpolator.class, Animator.AnimatorListener.class}, TransitionElement.class)) {
            return (TransitionElement) PatchProxy.accessDispatch(new Object[]{context, view, params, savedState, new Integer(duration), interpolator, listener}, null, changeQuickRedirect, true, 6285, new Class[]{Context.class, View.class, Bundle.class, Bundle.class, Integer.TYPE, TimeInterpolator.class, Animator.AnimatorListener.class}, TransitionElement.class);
        }
        final SharedElementParams sharedElementParams = new SharedElementParams(context, params);
        // Without an image path, the view keeps whatever content it already has.
        if (sharedElementParams.imagePath != null) {
            setBitmapFromPath(view, sharedElementParams.imagePath);
        }
        final TransitionElement element = new TransitionElement();
        element.view = view;
        element.duration = duration;
        // With saved state, no listener is added, so no entry animation runs and the offsets and
        // scales stay at their default of zero.
        if (savedState == null) {
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                                                                public static ChangeQuickRedirect changeQuickRedirect;

                                                                @Override
                                                                public boolean onPreDraw() {

                                                                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6290, new Class[0], Boolean.TYPE)) {
                                                                        return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6290, new Class[0], Boolean.TYPE);
                                                                    }
                    // Removing itself first makes this run only once, on the first frame after
                    // layout, when the location and size are known.
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    int[] loc = new int[2];
                    view.getLocationOnScreen(loc);
                    // Example: a start at (100, 200) with the view laid out at (0, 300) gives
                    // offsetX 100 and offsetY -100.
                    element.offsetX = sharedElementParams.x - loc[0];
                    element.offsetY = sharedElementParams.y - loc[1];
                    // Example: a 50 by 50 start on a 200 by 100 view gives scaleX 0.25 and scaleY
                    // 0.5.
                    element.scaleX = (float) sharedElementParams.width / view.getWidth();
                    element.scaleY = (float) sharedElementParams.height / view.getHeight();
                    animateIn(element, interpolator, listener);
                    // Returning true lets the current frame draw with the start transform already
                    // applied, so the view does not first appear at its final place.
                    return true;
                }
            });
        }
        return element;
    }

    static void animateIn(TransitionElement element, TimeInterpolator interpolator, Animator.AnimatorListener listener) {

        if (PatchProxy.isSupport(new Object[]{element, interpolator, listener}, null, changeQuickRedirect, true, 6286, new Class[]{TransitionElement.class, TimeInterpolator.class, Animator.AnimatorListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{element, interpolator, listener}, null, changeQuickRedirect, true, 6286, new Class[]{TransitionElement.class, TimeInterpolator.class, Animator.AnimatorListener.class}, Void.TYPE);
            return;
        }
        View view = element.view;
        // A pivot at the top-left corner makes scaling keep that corner fixed, so the translation
        // alone places it on the start rectangle's corner.
        view.setPivotX(0);
        view.setPivotY(0);
        view.setScaleX(element.scaleX);
        view.setScaleY(element.scaleY);
        view.setTranslationX(element.offsetX);
        view.setTranslationY(element.offsetY);
        // Animates to identity scale and zero translation; the listener and interpolator go to the
        // view's shared property animator.
        view.animate().setDuration(element.duration).scaleX(1).scaleY(1).translationX(0).translationY(0).setListener(listener).setInterpolator(interpolator);
    }

    /**
     * Monitor for the bitmapReady wait; code that sets the flag must notify on this same object to
     * wake the decoder before its next 3 second check.
     */
    public static final Object lock = new Object();

    /**
     * Prefers the cached bitmap and clears the reference so it is not reused. Otherwise a new
     * thread waits for bitmapReady, decodes the file and sets it on the view.
     */
    private static void setBitmapFromPath(View view, String path) {

        if (PatchProxy.isSupport(new Object[]{view, path}, null, changeQuickRedirect, true, 6287, new Class[]{View.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, path}, null, changeQuickRedirect, true, 6287, new Class[]{View.class, String.class}, Void.TYPE);
            return;
        }
        Bitmap bitmap;
        // The bitmap is read in the condition itself, so a reference the collector has already
        // cleared counts as missing.
        if (cachedBitmap != null && (bitmap = cachedBitmap.get()) != null) {
            // Clearing the reference keeps the same bitmap from being handed to a second
            // transition.
            cachedBitmap.clear();
        } else {
            final View targetView = view;
            final String targetPath = path;
            // Waiting and decoding happen on a new thread, so createTransition returns without
            // blocking.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // wait until bitmapReady is set before decoding the file
                    synchronized (lock) {
                        // Checks again every 3 seconds or on notify. An interrupt ends the wait
                        // without decoding.
                        while (!bitmapReady) {
                            try {
                                lock.wait(3000);
                            } catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                                return;
                            }
                        }
                    }
                    // Decoding happens after the lock is released; decodeFile returns null when
                    // the file cannot be decoded, and that null is passed on.
                    final Bitmap decoded = BitmapFactory.decodeFile(targetPath);
                    // Posting moves the view update onto the thread that owns the view, as Android
                    // requires.
                    targetView.post(new Runnable() {
                        @Override
                        public void run() {
                            setViewBitmap(targetView, decoded);
                        }
                    });
                }
            }).start();
            // Returning here keeps the direct call below for the cached case only, where bitmap
            // holds the value read in the condition.
            return;
        }
        setViewBitmap(view, bitmap);
    }

    private static void setViewBitmap(View view, Bitmap bitmap) {

        if (PatchProxy.isSupport(new Object[]{view, bitmap}, null, changeQuickRedirect, true, 6288, new Class[]{View.class, Bitmap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bitmap}, null, changeQuickRedirect, true, 6288, new Class[]{View.class, Bitmap.class}, Void.TYPE);
            return;
        }
        // An ImageView shows the bitmap as its image; any other view gets it as its background.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            // API 17 and later use setBackground; older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
            } else {
                view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));
            }
        }
    }

    public static void animateOut(TransitionElement element, TimeInterpolator interpolator, Runnable runnable, Animator.AnimatorListener listener) {

        if (PatchProxy.isSupport(new Object[]{element, interpolator, runnable, listener}, null, changeQuickRedirect, true, 6289, new Class[]{TransitionElement.class, TimeInterpolator.class, Runnable.class, Animator.AnimatorListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{element, interpolator, runnable, listener}, null, changeQuickRedirect, true, 6289, new Class[]{TransitionElement.class, TimeInterpolator.class, Runnable.class, Animator.AnimatorListener.class}, Void.TYPE);
            return;
        }
        // Reverses animateIn by animating to the stored start transform; the pivot set there is
        // still in place.
        View view = element.view;
        int duration = element.duration;
        int x = element.offsetX;
        int y = element.offsetY;
        float scaleX = element.scaleX;
        float scaleY = element.scaleY;
        view.animate().setDuration(duration).scaleX(scaleX).scaleY(scaleY).setInterpolator(interpolator).translationX(x).setListener(listener).translationY(y);
        // The callback is timed by postDelayed with the same duration, independent of the
        // animation listener.
        view.postDelayed(runnable, duration);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
