/*
 * Keeps the latest battery percentage and charging flag in static fields, filled from
 * battery-changed broadcasts. The module registers itself as the receiver when the game state goes
 * from 0 to 1 and unregisters just before it goes to 0. It also constructs a
 * ModuleRuntimeBatteryJNI without keeping a reference to it.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class BatteryStateModule extends BroadcastReceiver {
    /**
     * Static, so shared by every instance; 0 until the first broadcast, then always within 0 to
     * 100.
     */
    static public int batteryLevel;
    static public boolean isCharging;
    public final Activity activity;
    public final GameSystemJNI gameSystem;

    public BatteryStateModule(GameSystemJNI gameSystem){
        activity = gameSystem.activity;
        new ModuleRuntimeBatteryJNI();
        this.gameSystem = gameSystem;
        gameSystem.addGameStateChangeListener(new CocosGameHandleV2.GameStateChangeListener() {
            @Override
            public void preStateChange(int oldState, int newState) {
                // No registration flag is checked, so this depends on an earlier 0 to 1 transition
                // having registered the receiver.
                if(newState == 0)
                    activity.unregisterReceiver(BatteryStateModule.this);
            }

            @Override
            public void onStateChanged(int oldState, int newState) {
                if (oldState == 0 && newState == 1) {
                    IntentFilter batteryFilter = new IntentFilter();
                    batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
                    activity.registerReceiver(BatteryStateModule.this, batteryFilter);
                }
            }

            @Override
            public void onFailure(int oldState, int newState, Throwable throwable) {

            }
        });
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ( intent !=  null){
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // Example: level 57 with scale 100 gives 0.57 and then 57; a missing scale extra
            // defaults to 1.
            float fLevel = 1.0f * level / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 1);
            // Clamps to 0..1 before scaling, and the cast truncates, so 0.999 becomes 99.
            batteryLevel = (int) (Math.min(Math.max(fLevel, 0.0f), 1.0f) * 100);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // A full battery also counts as charging; an absent status reads as -1 and gives
            // false.
            isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        }
    }
}
