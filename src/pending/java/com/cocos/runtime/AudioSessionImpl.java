/*
 * Connects the game's audio settings to Android's AudioManager and to a native audio session. The
 * constructor registers a game state listener. On the first move from state 0 to 1 it requests
 * audio focus, or asks the host query listener instead, and then creates the native side. On any
 * move into state 0 it abandons focus and destroys the native side. Option changes, volume and
 * mute update the public fields and report to native code through the system's JNI pointer. The
 * focusRequested flag is shared by the listener and requestAudioFocus.
 */
package com.cocos.runtime;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;

import com.cocos.game.AudioInterruptionAdapter;
import com.cocos.game.CocosGameAudioSession;
import com.cocos.game.CocosGameHandleV2;
import com.cocos.game.GameAudioSessionJNI;
import com.cocos.game.GameSystemJNI;

public class AudioSessionImpl extends GameAudioSessionJNI implements CocosGameAudioSession {

    public interface AudioInterruptionHandler {

    }

    private static final String TAG = "rt_audio_session_java";

    /**
     * These hold the options currently in effect; _onSetAudioOptions compares incoming values
     * against them so only options that changed trigger AudioManager calls.
     */
    public boolean mixWithOther = true;
    public boolean audioInterruption = false;
    /**
     * Set when focus is first requested at start and cleared once it is abandoned in state 0;
     * requestAudioFocus reads it to release focus before asking again.
     */
    public boolean focusRequested = false;
    public boolean speakerOn = true;
    public float volumeFactor = 1;
    public boolean mute;
    public AudioManager audioManager;
    public AudioManager.OnAudioFocusChangeListener focusListener;
    public AudioInterruptionHandler interruptionHandler;
    public GameQueryAudioOptionsListener queryListener;
    public GameSystemJNI system;

    public AudioSessionImpl(GameSystemJNI system, AudioManager.OnAudioFocusChangeListener listener, AudioInterruptionHandler handler) {
        this.system = system;
        this.interruptionHandler = handler;
        this.focusListener = listener;
        // system.activity must already be non-null when this object is built.
        this.audioManager = (AudioManager) system.activity.getSystemService(Context.AUDIO_SERVICE);
        system.addGameStateChangeListener(new CocosGameHandleV2.GameStateChangeListener() {
            @Override
            public void onStateChanged(int priorState, int currentState) {
                // nativeCreate runs on every 0 to 1 transition, but focus is requested only while
                // focusRequested is false.
                if (priorState == 0 && currentState == 1) {
                    if (!focusRequested) {
                        if (queryListener != null) {
                            // The host decides here, and notify is false because no native request
                            // is waiting for a completion; focusRequested stays false on this
                            // path, so a later start queries the host again.
                            queryAudioOptions(true, true, false);
                        } else {
                            setSpeakerphone(true);
                            boolean result = requestAudioFocus(true);
                            focusRequested = true;
                            if (!result) {
                                Log.e(TAG, "register fail");
                            }
                        }
                    }
                    nativeCreate(system.getJNIPtr());
                } else if (currentState == 0) {
                    if (focusRequested) {
                        boolean result = true;
                        if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED != audioManager.abandonAudioFocus(focusListener)) {
                            Log.e(TAG, "abandonAudioFocus failed!");
                            result = false;
                        }
                        focusRequested = false;
                        if (!result) {
                            Log.e(TAG, "unregister fail");
                        }
                    }

                    nativeDestroy(system.getJNIPtr());
                }
            }

            @Override
            public void preStateChange(int priorState, int targetState) {
            }

            @Override
            public void onFailure(int priorState, int currentState, Throwable error) {
            }
        });
    }

    @Override
    public void _onSetAudioOptions(final boolean speakerOn, final boolean mixWithOther) {
        boolean result;
        if (queryListener != null) {
            // On this path the host applies both options and reports through nativeComplete; the
            // local fields are left unchanged.
            queryAudioOptions(speakerOn, mixWithOther, true);
        } else {
            if (this.speakerOn != speakerOn) {
                this.speakerOn = speakerOn;
                setSpeakerphone(this.speakerOn);
            }
            // Unchanged mixWithOther needs no focus request, so it reports success.
            result = true;
            if (this.mixWithOther != mixWithOther) {
                this.mixWithOther = mixWithOther;
                result = requestAudioFocus(this.mixWithOther);
            }
            // Example: the speaker is unchanged and mix changes from true to false, so
            // AUDIOFOCUS_GAIN is requested. If that is refused, native code gets false with the
            // reason, but mixWithOther already holds false.
            nativeComplete(system.getJNIPtr(), result, result ? "" : "failed to change mixWithOther");
        }
    }

    /**
     * Turning the speaker on pairs with MODE_NORMAL and turning it off with MODE_IN_COMMUNICATION,
     * so routing and mode always change together.
     */
    public final void setSpeakerphone(boolean on) {
        audioManager.setSpeakerphoneOn(on);
        if (on) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
    }

    /**
     * Packs the options into a Bundle under the _rt_audio keys and gives the host a completion
     * handle. Native code hears the result only when notify is true. queryListener must be
     * non-null.
     */
    public final void queryAudioOptions(final boolean speakerOn, final boolean mixWithOther, final boolean notify) {
        final Bundle audioOptions = new Bundle();
        audioOptions.putBoolean("_rt_audio_mix_with_other", mixWithOther);
        audioOptions.putBoolean("_rt_audio_speaker_on", speakerOn);
        queryListener.onQueryAudioOptions(new GameQueryAudioOptionsHandle() {
            @Override
            public void complete(boolean result, String reason) {
                if (notify) {
                    nativeComplete(system.getJNIPtr(), result, reason);
                }
           }
        }, audioOptions);
    }

    /**
     * Any focus already held is abandoned first so the new request replaces it. mix true asks for
     * AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK and false asks for AUDIOFOCUS_GAIN, both on STREAM_MUSIC.
     * Returns true only when the request is granted.
     */
    public final boolean requestAudioFocus(boolean mix) {
        if (focusRequested) {
            audioManager.abandonAudioFocus(focusListener);
        }
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                mix ? AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK : AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public boolean getAudioInterruption() {
        return audioInterruption;
    }

    @Override
    public float getVolumeFactor() {
        return volumeFactor;
    }

    @Override
    public boolean isMute() {
        return mute;
    }

    @Override
    public void mute(boolean value) {
        mute = value;
        // Muting sends 0, and unmuting sends the stored volumeFactor again, which mute never
        // changes.
        nativeSetVolumeFactor(system.getJNIPtr(), mute ? 0 : volumeFactor);
    }

    @Override
    public void setAudioInterruption(boolean interruption) {
        audioInterruption = interruption;
        if (interruptionHandler != null) {
            // The handler must be an AudioInterruptionAdapter, otherwise this cast throws
            // ClassCastException.
            final AudioInterruptionAdapter audioInterruptionAdapter = (AudioInterruptionAdapter) interruptionHandler;
            if (interruption) {
                audioInterruptionAdapter.host.audioHandler.audioInterruptionBegin();
            } else {
                audioInterruptionAdapter.host.audioHandler.audioInterruptionEnd();
            }
        }
    }

    @Override
    public void setGameQueryAudioOptionsListener(GameQueryAudioOptionsListener listener) {
        // Once a listener is set, starting the game and changing options go through the host
        // rather than through AudioManager calls made here.
        queryListener = listener;
    }

    @Override
    public void setVolumeFactor(float value) {
        // While muted, native keeps getting 0; the new factor is stored and unmuting sends it.
        volumeFactor = value;
        nativeSetVolumeFactor(system.getJNIPtr(), mute ? 0 : volumeFactor);
    }
}
