/*
 * Drives the on-screen debug tools, an FPS label and a vConsole button with its console view, on
 * an overlay layout added over the caller's container. Native code calls _enableDebuggable,
 * _notifyMsg and _updateDebugFPS, and each posts its view work to the UI thread. A native debug
 * object is created when the game state goes from 0 to 1 and destroyed when it returns to 0, after
 * the message handle is cleared and the console listener is told to unregister. The console view
 * class is found by reflection, so the FPS label still works when that class is absent, and
 * console requests then report status 3.
 */
package com.cocos.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.cocos.runtime.VConsoleClickListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class DebugConsoleModule extends ModuleDebuggableJNI {

    public final GameSystemJNI gameSystem;
    public final RelativeLayout container;

    public DebugConsoleModule(GameSystemJNI gameSystem, RelativeLayout container) {
        this.gameSystem = gameSystem;
        gameSystem.addGameStateChangeListener(new CocosGameHandleV2.GameStateChangeListener() {
            @Override
            public void preStateChange(int oldState, int newState) {
            }

            @Override
            public void onStateChanged(int oldState, int newState) {
                if (oldState == 0 && newState == 1) {
                    // Kept for the destroy call and for enabling FPS callbacks later.
                    debugNativePtr = nativeCreate(gameSystem.getJNIPtr());
                } else if (newState == 0) {
                    messageHandle = 0l; //表示没有消息可以获取
                    // listener exists only once a console view has been created, and consoleShown
                    // is cleared before it is told to unregister.
                    if (listener != null) {
                        consoleShown = false;
                        listener.onUnregisterListener();
                    }
                    // Runs after the listener is notified, so the console no longer uses the
                    // native object when it is destroyed.
                    nativeDestroy(gameSystem.getJNIPtr(), debugNativePtr);
                }
            }

            @Override
            public void onFailure(int oldState, int newState, Throwable throwable) {
                Log.e("rt_debug_jni", "ModuleDebuggable onFailure:" + throwable);
            }
        });
        // A dedicated layer is added over the caller's container so FPS and console views can be
        // shown or hidden without touching the game view.
        this.container = new RelativeLayout(gameSystem.activity);
        container.addView(this.container, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        //load class VConsoleView
        try {
            // Needs a constructor taking (DebugConsoleModule, RelativeLayout); if the class or
            // constructor is missing the field stays null and console requests report status 3.
            vConsoleConstructor = getClass().getClassLoader().loadClass("com.cocos.game.VConsoleView").getDeclaredConstructor(DebugConsoleModule.class, RelativeLayout.class);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            vConsoleConstructor = null;
        }
    }

    public AppCompatButton vConsoleButton = null;
    public boolean consoleShown = false;
    public Constructor vConsoleConstructor;
    public long debugNativePtr = 0;//jni ptr

    public long messageHandle = 0; //待获取的消息内容的指针
    public FpsTextView fpsView = null;
    /**
     * The reflected console view, used through this interface.
     */
    public VConsoleListener listener = null;

    /**
     * Implemented by the console view; this module calls it on unregister, on new messages, and
     * with onVConsoleHide whenever the button is created or toggled.
     */
    public interface VConsoleListener {
        void onUnregisterListener();

        void onVConsoleHide();

        void onVConsoleShow();

        void onVConsoleMessage();
    }

    @Override
    public void _enableDebuggable(boolean enable, long handle, int showFpsValue, int showConsoleValue) {
        // statusArray holds index 0 for FPS and index 1 for console: 0 not requested, 1 shown, 2
        // hidden, 3 console unavailable. For each value, above 0 means requested, and 1 means show
        // while any other positive value means hide. Example: showFpsValue 2 and showConsoleValue
        // 1 with the class present gives {2, 1}.
        gameSystem.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stored on the UI thread before any view work, so a console created below can
                // read it.
                messageHandle = handle;
                int[] statusArray = new int[2];

                if (showFpsValue > 0) {

                    boolean visible = showFpsValue == 1;
                    // When no label exists and hiding is asked for, nothing is created, yet status
                    // 2 is still reported.
                    if (fpsView == null) {
                        if (visible) {
                            fpsView = new FpsTextView(gameSystem.activity);
                            LinearLayout.LayoutParams fpsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // Left margin is 30 raw pixels, not scaled by density.
                            fpsParams.setMargins(30, 0, 0, 0);
                            container.addView(fpsView, fpsParams);
                            // Only the label is toggled, not the whole overlay layer, so hiding
                            // FPS leaves the console button alone.
                            fpsView.setVisibility(visible ? View.VISIBLE : View.GONE);
                        }
                    } else {
                        fpsView.setVisibility(visible ? View.VISIBLE : View.GONE);
                    }

                    statusArray[0] = visible ? 1 : 2;
                }

                if (showConsoleValue > 0) {
                    boolean visible = showConsoleValue == 1;
                    boolean createSuccess = true;
                    // When no button exists, a console is built only if the class was found and
                    // showing is asked for; hiding with no console creates nothing and still
                    // reports 2.
                    if (vConsoleButton == null) {
                        if (vConsoleConstructor != null) {
                            if (visible) {
                                DisplayMetrics metrics = gameSystem.activity.getResources().getDisplayMetrics();
                                float densityDpi = metrics.density;
                                try {
                                    // Failure here leaves createSuccess false, so no button is
                                    // added and status 3 is reported.
                                    listener = (VConsoleListener) vConsoleConstructor.newInstance(DebugConsoleModule.this, container);
                                } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
                                    createSuccess = false;
                                    e.printStackTrace();
                                    Log.e("rt_debug_jni", e.toString());
                                }
                                if (createSuccess) {
                                    vConsoleButton = new AppCompatButton(gameSystem.activity);
                                    vConsoleButton.setTextColor(Color.WHITE);
                                    vConsoleButton.setText("vConsole");
                                    vConsoleButton.setAllCaps(false);

                                    float radius = 30;
                                    // Eight values give an x and y radius for each of the four
                                    // corners, all 30 pixels.
                                    float r[] = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
                                    RoundRectShape roundRectShape = new RoundRectShape(r, null, null);
                                    ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
                                    // 设置颜色
                                    shapeDrawable.getPaint().setColor(0xFF3D797B);

                                    vConsoleButton.setBackgroundDrawable(shapeDrawable);

                                    // dp -> px
                                    int dp13 = (int) (densityDpi * 13);
                                    int dp6 = (int) (densityDpi * 6);
                                    vConsoleButton.setPadding(dp13, dp6, dp13, dp6);
                                    RelativeLayout.LayoutParams vConsoleBtnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    vConsoleBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                    vConsoleBtnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                    // Example: at density 2.0 the padding is 26 by 12 pixels and
                                    // the button sits 200 pixels above the bottom and 26 from the
                                    // right.
                                    vConsoleBtnParams.bottomMargin = (int) (densityDpi * 100);
                                    vConsoleBtnParams.rightMargin = dp13;
                                    container.addView(vConsoleButton, vConsoleBtnParams);
                                    vConsoleButton.setOnClickListener(new VConsoleClickListener(DebugConsoleModule.this));
                                    vConsoleButton.setVisibility(visible ? View.VISIBLE : View.GONE);
                                    // A newly made console starts hidden even when its button is
                                    // visible.
                                    listener.onVConsoleHide();
                                }
                            }
                        } else {
                            createSuccess = false;
                        }
                    } else {
                        vConsoleButton.setVisibility(visible ? View.VISIBLE : View.GONE);
                        // Toggling an existing button also tells the console to hide.
                        listener.onVConsoleHide();
                    }

                    if (createSuccess) {
                        statusArray[1] = visible ? 1 : 2;
                    } else {
                        statusArray[1] = 3;
                    }
                }

                // Native code hears the result only when enable is true; the visibility changes
                // above happen either way.
                if (enable) {
                    nativeEnableDebugViewComplete(gameSystem.getJNIPtr(), statusArray);
                }

                if (showFpsValue > 0) {
                    // Native FPS callbacks are switched on only for value 1, so a hide request
                    // turns them off.
                    nativeEnableFPSCallback(gameSystem.getJNIPtr(), debugNativePtr, showFpsValue == 1);
                }
            }
        });
    }

    @Override
    public void _notifyMsg(long handle) {

        // Stored on the caller's thread before posting, unlike _enableDebuggable, which stores its
        // handle on the UI thread.
        messageHandle = handle;
        gameSystem.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVConsoleMessage();
                }
            }
        });
    }

    @Override
    public void _updateDebugFPS(String fps) {
        gameSystem.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //更新FPS
                if (fpsView != null) {
                    // Text that arrives before the label exists is dropped.
                    fpsView.setText(fps);
                }
            }
        });
    }

    /**
     * Draws its text twice, a purple stroked copy in a private TextView underneath and the red
     * filled text on top, to give an outline. The inner view is never added to a layout, so each
     * override below measures, lays out and draws it by hand to match this view.
     */
    public class FpsTextView extends AppCompatTextView {
        public TextView outlineView;

        public FpsTextView(Context context) {
            super(context);

            outlineView = new TextView(context);

            final TextPaint paint = outlineView.getPaint();

            // Stroke width 6 pixels, applied to the outline copy only.
            final float strokeWidth = 6;
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            // Gravity is copied once here, so later changes to this view's gravity don't reach the
            // outline.
            outlineView.setGravity(getGravity());

            applyStyle(this, Color.rgb(255, 70, 70));
            applyStyle(outlineView, Color.parseColor("purple"));
        }

        public final void applyStyle(TextView textView, int color) {
            Typeface tf = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD);
            textView.setTextColor(color);
            // Text size 9 in scaled pixels, the default unit of setTextSize.
            textView.setTextSize(9);
            textView.setTypeface(tf);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // Drawn first so the filled text covers the inner half of the stroke.
            outlineView.draw(canvas);
            super.onDraw(canvas);
        }

        @Override
        public void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            outlineView.layout(left, top, right, bottom);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            final CharSequence outlineText = outlineView.getText();
            // Outline text is synced here because a change of text triggers a new measure;
            // postInvalidate makes the new outline show.
            if (outlineText == null || !outlineText.equals(this.getText())) {
                outlineView.setText(this.getText());
                this.postInvalidate();
            }
            outlineView.measure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        public void setLayoutParams(ViewGroup.LayoutParams params) {
            super.setLayoutParams(params);

            // Same layout params so both views measure alike.
            outlineView.setLayoutParams(params);
        }
    }
}
