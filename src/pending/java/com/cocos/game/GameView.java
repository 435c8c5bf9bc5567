/*
 * Hosts the game's drawing surface and forwards its size, surface lifecycle, render callback and
 * touch events to a GameViewJNI built over the shared game system. Surface events and the render
 * callback are forwarded only while the weakly held runtime handle is still reachable, so this
 * view does not keep that handle alive.
 */
package com.cocos.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.cocos.runtime.GameHandleImpl;

import java.lang.ref.WeakReference;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Held weakly; stays null for views made with the standard view constructors, which also
     * register no surface callback and create no viewJni.
     */
    public WeakReference<GameHandleImpl> runtimeRef;

    public int viewWidth = 0;
    public int viewHeight = 0;
    public boolean needsInitialSize = true;

    public GameViewJNI viewJni;

    public GameView(Context context) {
        super(context);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GameView(Context context, GameHandleImpl runtime, GameSystemJNI systemJni) {
        super(context);
        runtimeRef = new WeakReference<>(runtime);
        viewJni = new GameViewJNI(systemJni);

        // Registering the holder callback ties surface creation, change and destruction to
        // viewJni.
        getHolder().addCallback(this);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (isInEditMode()) return;

        this.viewWidth = w;
        this.viewHeight = h;
        // Only the first size is sent to native code; later sizes are just stored and reach native
        // code through surfaceCreated.
        if (needsInitialSize) {
            needsInitialSize = false;

            GameHandleImpl handle = runtimeRef != null ? runtimeRef.get() : null;
            if (handle != null) {
                viewJni.onSizeChanged(w, h);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        GameHandleImpl handle = runtimeRef.get();
        if (handle != null) {
            viewJni.surfaceChange(holder.getSurface(), format, width, height);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        GameHandleImpl handle = runtimeRef.get();
        if (handle != null) {
            // Passes the size recorded by onSizeChanged rather than reading the holder.
            viewJni.surfaceCreated(holder.getSurface(), viewWidth, viewHeight);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        GameHandleImpl handle = runtimeRef.get();
        if (handle != null) {
            viewJni.surfaceDestroy();
        }
    }

    public void setRenderCallback(GameViewJNI.RenderCallback callback) {
        GameHandleImpl handle = runtimeRef.get();
        if (handle != null) {
            viewJni.setRenderCallback(callback);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return viewJni.onTouchEvent(event);
    }
}
