/*
 * Turns alarm broadcasts, phone-call state changes and audio-focus changes into interruption begin
 * and end calls on a ModuleRuntimeAppLevelEventJNI built from the given GameSystemJNI. A broadcast
 * receiver is registered when the game state goes from 0 to 1 and unregistered just before it goes
 * to 0. An audio-focus listener, handed out through getFocusListener, maps focus loss and gain the
 * same way. Shared flags hold focus, receiver registration, background mode and the last call
 * state, and receiverRegistered keeps register and unregister paired.
 */
package com.cocos.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

import com.cocos.runtime.AudioSessionImpl;

public class AudioInterruptionModule {
    /**
     * Kept between callbacks, so a focus code that matches no case reuses the previous value and
     * repeats the matching begin or end call.
     */
    public boolean focusLost = false;
    public boolean receiverRegistered = false;
    /**
     * Starts true, so until enterBackground2(false) is called the receiver ignores every broadcast
     * except alarm-done while the call state is idle.
     */
    public boolean inBackground = true;
    /**
     * Call transitions are found by comparing the new state against this one, so it is only
     * overwritten after that comparison.
     */
    public int lastCallState = TelephonyManager.CALL_STATE_IDLE;
    public final ModuleRuntimeAppLevelEventJNI appEvents;

    public final BroadcastReceiver phoneStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            boolean isAlarm = "com.android.deskclock.ALARM_ALERT".equals(action);
            boolean alarmDone = "com.android.deskclock.ALARM_DONE".equals(action);
            // In the background with no call in progress only alarm-done passes, so an
            // interruption that already began can still be ended.
            if (inBackground && !alarmDone && lastCallState == TelephonyManager.CALL_STATE_IDLE)
                return;
            if (isAlarm) {
                appEvents.audioInterruptionBegin();
            } else if (alarmDone && appEvents.audioInterrupted) {
                appEvents.audioInterruptionEnd();
            } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    int newCallState = telephonyManager.getCallState();

                    // Example: IDLE to RINGING sends begin, RINGING to OFFHOOK sends nothing,
                    // OFFHOOK to IDLE sends end; a call going straight from IDLE to OFFHOOK sends
                    // no begin but still sends end on its return to idle.
                    if (lastCallState == TelephonyManager.CALL_STATE_IDLE && newCallState == TelephonyManager.CALL_STATE_RINGING) {
                        // phone ring
                        appEvents.audioInterruptionBegin();
                    } else if (lastCallState != TelephonyManager.CALL_STATE_IDLE && newCallState == TelephonyManager.CALL_STATE_IDLE) {
                        // phone's ring stops
                        appEvents.audioInterruptionEnd();
                    }

                    // Stored whether or not an event was sent, so the next broadcast compares
                    // against the latest state.
                    lastCallState = newCallState;
                }
            }
        }
    };

    public AudioInterruptionModule(GameSystemJNI gameSystem) {
        appEvents = new ModuleRuntimeAppLevelEventJNI(gameSystem);
        // appEvents is assigned first because this listener reaches the game system through it.
        appEvents.gameSystem.addGameStateChangeListener(new CocosGameHandleV2.GameStateChangeListener() {
            @Override
            public void preStateChange(int oldState, int newState) {
                // Guarded by the flag because unregistering a receiver that is not registered
                // throws IllegalArgumentException.
                if (newState == 0 && receiverRegistered) {
                    appEvents.gameSystem.activity.unregisterReceiver(phoneStateReceiver);
                    receiverRegistered = false;
                }
            }

            @Override
            public void onStateChanged(int oldState, int newState) {
                // Registers only on the 0 to 1 transition and only once, matching the single
                // unregister above.
                if (oldState == 0 && newState == 1 && !receiverRegistered) {
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
                    appEvents.gameSystem.activity.registerReceiver(phoneStateReceiver, intentFilter);
                    receiverRegistered = true;
                }
            }

            @Override
            public void onFailure(int oldState, int newState, Throwable throwable) {

            }
        });
    }

    public AudioSessionImpl.AudioInterruptionHandler audioCallback = new AudioSessionImpl.AudioInterruptionHandler() {
    };

    public AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    focusLost = true;
                    break;
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                case AudioManager.AUDIOFOCUS_GAIN:
                    focusLost = false;
                    break;
            }
            // Every focus callback sends begin or end, even when focusLost did not change, so
            // repeated gains send repeated end calls.
            if (focusLost) {
                appEvents.audioInterruptionBegin();
            } else {
                appEvents.audioInterruptionEnd();
            }
        }
    };

    public AudioManager.OnAudioFocusChangeListener getFocusListener() {
        return focusListener;
    }

    public void enterBackground2(boolean enterBackground) {
        String enterMessage = "Enter enterBackground(boolean enterBackground)" + enterBackground;
        // Read by phoneStateReceiver to decide whether to drop broadcasts.
        inBackground = enterBackground;
        String leaveMessage = "Leave enterBackground(boolean enterBackground)" + enterBackground;
    }

    public AudioSessionImpl.AudioInterruptionHandler getAudioCallback() {
        return audioCallback;
    }
}
