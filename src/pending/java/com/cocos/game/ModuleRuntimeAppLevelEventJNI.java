/*
 * Forwards app-wide audio interruption start and end to native code using the game system's JNI
 * pointer, tracking the state in audioInterrupted. A game state listener creates the native side
 * on the 0 to 1 transition and destroys it on any transition into 0. NativeInit runs when the
 * class loads.
 */
package com.cocos.game;

public final class ModuleRuntimeAppLevelEventJNI {

    private native void nativeCreate(long jni);
    private native void nativeDestroy(long jni);

    private native void nativeAudioInterruptionBegin(long ptr);
    private native void nativeAudioInterruptedEnd(long ptr);

    public final GameSystemJNI gameSystem;

    public ModuleRuntimeAppLevelEventJNI(GameSystemJNI gameSystem) {
        this.gameSystem = gameSystem;

        this.gameSystem.addGameStateChangeListener(new CocosGameHandleV2.GameStateChangeListener() {
            @Override
            public void preStateChange(int oldState, int newState) { }

            @Override
            public void onStateChanged(int oldState, int newState) {
                if ( oldState == 0 && newState == 1 ) {
                    nativeCreate(ModuleRuntimeAppLevelEventJNI.this.gameSystem.getJNIPtr());
                } else if ( newState == 0 ) {
                    nativeDestroy(ModuleRuntimeAppLevelEventJNI.this.gameSystem.getJNIPtr());
                }
            }

            @Override
            public void onFailure(int oldState, int newState, Throwable ex) { }
        });
    }

    /**
     * Updated before the matching native call, so the flag already shows the new state while
     * native code handles the event.
     */
    public boolean audioInterrupted = false;

    public void audioInterruptionBegin() {
        this.audioInterrupted = true;
        nativeAudioInterruptionBegin(this.gameSystem.getJNIPtr());
    }

    public void audioInterruptionEnd() {
        this.audioInterrupted = false;
        nativeAudioInterruptedEnd(this.gameSystem.getJNIPtr());
    }

    static {
        NativeInit();
    }
    private static native void NativeInit();
}
