/*
 * Mirrors a native game view: it owns the native view pointer, follows the game system's state
 * through a listener, and turns Android touch events into native touch posts. The constructor
 * creates the native view from the system pointer and registers a listener that creates it on the
 * move from UNAVAILABLE to WAITING and destroys it when the state returns to UNAVAILABLE. That
 * listener's gameState copy gates touch handling. pointerIds records pointers whose down event was
 * sent, so only gestures begun while PLAYING are forwarded.
 */
package com.cocos.game;

import android.view.MotionEvent;
import android.view.Surface;

import com.cocos.runtime.GameHandleImpl;

import java.util.HashSet;
import java.util.Set;

public final class GameViewJNI {

    /**
     * Native view address from nativeConstruct; zeroed in finalize.
     */
    public long nativePtr;

    public RenderCallback renderCallback;

    /**
     * Ids of pointers whose down event reached native code; up, move and cancel events are
     * forwarded only when they involve one of these.
     */
    public Set<Integer> pointerIds = new HashSet<>();

    /**
     * Updated only by the state listener registered in the constructor.
     */
    public int gameState = CocosGameHandleV2.GAME_STATE_UNAVAILABLE;

    /**
     * Declares no methods; _onFinishDrawing casts the stored callback to the runtime's draw-frame
     * adapter, so any callback set here must be that adapter type.
     */
    public interface RenderCallback {

    }


    /**
     * C 层调用
     */
    private void _onFinishDrawing(long timemillis) {
        // Frame timestamps are dropped while no callback is registered.
        if (renderCallback == null) {
            return;
        }

        GameHandleImpl.DrawFrameListenerAdapter adapter = (GameHandleImpl.DrawFrameListenerAdapter) this.renderCallback;
        adapter.listener.onDrawFrame(timemillis);
    }

    private native long nativeConstruct(long gameSystem);

    private native void nativeCreate(long gameView);

    private native void nativeSurfaceCreated(long gameView, Surface surface, int width, int height);

    private native void nativeSurfaceChange(long gameView, Surface surface, int format, int width, int height);

    private native void nativeSurfaceDestroy(long gameView);

    private native void nativeInitSize(long gameView, int width, int height);

    private native void nativeDestroy(long gameView);

    private native void nativeDestruct(long gameView);
    private native void nativeRegisterRenderCallback(long gameView, boolean on);

    private static native void NativeInit();

    public GameViewJNI(GameSystemJNI systemJni) {
        nativePtr = nativeConstruct(systemJni.getJNIPtr());

        systemJni.addGameStateChangeListener(new CocosGameHandleV2.GameStateChangeListener() {
            @Override
            public void preStateChange(int before, int after) {
            }

            @Override
            public void onStateChanged(int before, int after) {
                gameState = after;
                // Native view setup follows the game system's move from UNAVAILABLE to WAITING;
                // any later change back to UNAVAILABLE tears the native view down.
                if (before == CocosGameHandleV2.GAME_STATE_UNAVAILABLE
                        && after == CocosGameHandleV2.GAME_STATE_WAITING) {
                    GameViewJNI.this.nativeCreate(GameViewJNI.this.nativePtr);
                } else if (after == CocosGameHandleV2.GAME_STATE_UNAVAILABLE) {
                    GameViewJNI.this.nativeDestroy(GameViewJNI.this.nativePtr);
                }
            }

            @Override
            public void onFailure(int before, int code, Throwable cause) {
            }
        });
    }

    @Override
    public void finalize() throws Throwable {
        // Releases the native view when this object is collected.
        super.finalize();
        nativeDestruct(nativePtr);
        nativePtr = 0;
    }

    public void setRenderCallback(RenderCallback callback) {
        this.renderCallback = callback;
        // Native code is told whether to report finished frames, so clearing the callback also
        // stops those reports.
        this.nativeRegisterRenderCallback(nativePtr, callback != null);
    }

    public void surfaceCreated(Surface surface, int width, int height) {
        nativeSurfaceCreated(nativePtr, surface, width, height);
    }

    public void surfaceDestroy() {
        nativeSurfaceDestroy(nativePtr);
    }

    public void surfaceChange(Surface surface, int format, int width, int height) {
        nativeSurfaceChange(nativePtr, surface, format, width, height);
    }

    public void onSizeChanged(int width, int height) {
        nativeInitSize(nativePtr, width, height);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Type codes sent: 0 for down, 1 for up, 2 for move, 3 for cancel and for releases or
        // moves outside PLAYING. Each handled action returns true so the view keeps receiving the
        // rest of the gesture; other actions return false.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN: {
                // A down outside PLAYING is consumed but not tracked, so that pointer's later
                // events are ignored.
                if (gameState == CocosGameHandleV2.GAME_STATE_PLAYING) {
                    int totalCount = event.getPointerCount();
                    int index = event.getActionIndex();

                    pointerIds.add(event.getPointerId(index));

                    _postTouchEvent(event, 0, totalCount, new int[]{event.getPointerId(index)});
                }
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP: {
                if (pointerIds.isEmpty()) {
                        return true;
                }
                int index = event.getActionIndex();
                Set<Integer> ids = new HashSet<>();
                ids.add(event.getPointerId(index));
                // Only a pointer tracked at its down is released; an up that arrives when the game
                // is no longer PLAYING is sent as type 3.
                ids.retainAll(pointerIds);
                if (!ids.isEmpty()) {
                    int totalCount = event.getPointerCount();
                    int[] triggerIds = new int[]{event.getPointerId(index)};
                    if (gameState == CocosGameHandleV2.GAME_STATE_PLAYING) {
                        _postTouchEvent(event, 1, totalCount, triggerIds);
                    } else {
                        _postTouchEvent(event, 3, totalCount, triggerIds);
                    }

                    pointerIds.removeAll(ids);
                }

                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (pointerIds.isEmpty()) {
                    return true;
                }
                int totalCount = event.getPointerCount();
                Set<Integer> ids = new HashSet<>();
                // A cancel covers every pointer in the event, and all of them are reported as
                // triggering pointers.
                for (int i = 0; i < totalCount; i++) {
                    ids.add(event.getPointerId(i));
                }
                ids.retainAll(pointerIds);
                if (!ids.isEmpty()) {
                    int[] triggerIds = new int[totalCount];
                    for (int i = 0; i < totalCount; i++) {
                        triggerIds[i] = event.getPointerId(i);
                    }
                    _postTouchEvent(event, 3, totalCount, triggerIds);

                    pointerIds.removeAll(ids);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (pointerIds.isEmpty()) {
                    return true;
                }
                int totalCount = event.getPointerCount();
                Set<Integer> ids = new HashSet<>();
                for (int i = 0; i < totalCount; i++) {
                    ids.add(event.getPointerId(i));
                }
                ids.retainAll(pointerIds);
                if (!ids.isEmpty()) {
                    int historySize = event.getHistorySize();
                    int[] triggerIds = new int[totalCount];
                    int cursor = 0;
                    // A pointer counts as moved when its current position differs from any batched
                    // historical sample. With no history the trigger list is empty but the move is
                    // still posted. Example: with two pointers where only the second shifted, the
                    // list holds just the second pointer's id.
                    if (historySize > 0) {
                        for (int i = 0; i < totalCount; i++) {
                            float x = event.getX(i), y = event.getY(i);
                            for (int j = 0; j < historySize; j++) {
                                if (x != event.getHistoricalX(i, j) || y != event.getHistoricalY(i, j)) {
                                    triggerIds[cursor++] = event.getPointerId(i);
                                    break;
                                }
                            }
                        }
                    }
                    int[] finalTriggerIds = new int[cursor];
                    System.arraycopy(triggerIds, 0, finalTriggerIds, 0, cursor);
                    if (gameState == CocosGameHandleV2.GAME_STATE_PLAYING) {
                        _postTouchEvent(event, 2, totalCount, finalTriggerIds);
                    } else {
                        _postTouchEvent(event, 3, totalCount, finalTriggerIds);

                        // Outside PLAYING, tracking for these pointers ends after reporting, so
                        // the gesture's later events are dropped.
                        pointerIds.removeAll(ids);
                    }
                }

                return true;
            }
        }
        return false;
    }

    /**
     * Packs every pointer in the event, not only the triggering ones, into parallel arrays.
     * pointerParams is planar: all x values, then all y values, then all pressures; for two
     * pointers it is [x0, x1, y0, y1, p0, p1].
     */
    private void _postTouchEvent(MotionEvent event, int type, int totalCount, int[] eventPointerIds) {
        int[] pointerIds = new int[totalCount];
        float[] pointerParams = new float[totalCount * 3];

        for (int i = 0; i < totalCount; i++) {
            pointerIds[i] = event.getPointerId(i);
            pointerParams[i] = event.getX(i);
            pointerParams[i + totalCount] = event.getY(i);
            pointerParams[i + totalCount * 2] = event.getPressure(i);
        }

        NativePostTouchEvent(nativePtr, type, totalCount, pointerIds, pointerParams, eventPointerIds);
    }

    private static native void NativePostTouchEvent(long nativePtr, int type, int count, int[] pointerIds, float[] pointerParams, int[] eventPointerIds);

    static {
        // Binds native methods when the class loads, before any native view is constructed.
        NativeInit();
    }
}
