/*
 * Reports network state to native code as a connected flag and a type string such as wifi, 2g to
 * 5g, unknown or none. A one-off type request from native goes through the host permission
 * listener for READ_PHONE_STATE and is answered in permissionHandle. Registering the receiver
 * makes onReceive send the full JSON on each connectivity broadcast. fillNetworkInfo holds the
 * per-API-level lookups used by both paths. Native state is created on the 0 to 1 game-state
 * transition; on the way back to 0 the receiver is unregistered before the change, then queued
 * requests are cleared and native state destroyed.
 */
package com.cocos.game;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkStatusModule extends ModuleRuntimeNetworkJNI {

    public final GameSystemJNI gameSystem;

    public NetworkStatusModule(GameSystemJNI gameSystem) {
        this.gameSystem = gameSystem;
        // Queue of pending request kinds, oldest first; only kind 0, a network-type request, is
        // added.
        pendingRequests = new ArrayList<>();

        this.connectivityManager = (ConnectivityManager) gameSystem.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.telephonyManager = (TelephonyManager) gameSystem.activity.getSystemService(Context.TELEPHONY_SERVICE);
        gameSystem.addGameStateChangeListener(new CocosGameHandleV2.GameStateChangeListener() {
            @Override
            public void preStateChange(int oldState, int newState) {
                // The flag is cleared first so register and unregister stay paired even if
                // unregistering throws.
                if (newState == 0 && receiverRegistered) {
                    receiverRegistered = false;
                    gameSystem.activity.unregisterReceiver(NetworkStatusModule.this);
                }
            }

            @Override
            public void onStateChanged(int oldState, int newState) {
                if (oldState == 0 && newState == 1) {
                    nativeCreate(gameSystem.getJNIPtr());
                } else if (newState == 0) {
                    // Cleared so permission answers arriving after shutdown find no request and
                    // send nothing.
                    pendingRequests.clear();
                    nativeDestroy(gameSystem.getJNIPtr());
                }
            }

            @Override
            public void onFailure(int oldState, int newState, Throwable throwable) {
                String msg = throwable.getMessage();
                // getMessage can be null, so a fixed text is logged instead.
                if (msg == null) {
                    msg = "unknown error";
                }
                Log.e("rt_network_java", msg);
            }
        });
    }

    public List<Integer> pendingRequests;
    public final ConnectivityManager connectivityManager;
    public final TelephonyManager telephonyManager;

    public boolean receiverRegistered = false;

    public CocosGameHandleV2.GameQuerySystemPermissionHandle permissionHandle = new CocosGameHandleV2.GameQuerySystemPermissionHandle() {
        @Override
        public void continueQuerySystemPermission(String s) {
            // Each matching answer consumes one queued request; other permission names and an
            // empty queue are ignored.
            if (s.equalsIgnoreCase("android.permission.READ_PHONE_STATE") && pendingRequests.size() > 0) {
                int type = pendingRequests.remove(0);
                if (type == 0) {
                    // Checked again at answer time, so any grant made while the query was pending
                    // is seen.
                    boolean permission = ActivityCompat.checkSelfPermission(gameSystem.activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
                    String networkType;
                    if (permission) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            fillNetworkInfo(jsonObject);
                            networkType = jsonObject.getString("networkType");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A JSON failure reports "none".
                            networkType = "none";
                        }
                    } else {
                        networkType = "authorization failure";
                    }
                    nativeNetworkOnGetType(gameSystem.getJNIPtr(), networkType);
                }
            }
        }
    };

    public CocosGameHandleV2.GameQuerySystemPermissionListener permissionListener;

    @Override
    public void _getNetworkType() {
        gameSystem.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With no host listener the request fails at once and nothing is queued.
                if (permissionListener == null) {
                    Log.e("rt_network_java", "no authorized listening,refer to setGameQuerySystemPermissionListener");
                    nativeNetworkOnGetType(gameSystem.getJNIPtr(), "authorization failure");
                } else {
                    // Queued before calling the host, so an answer given synchronously inside that
                    // call finds it.
                    pendingRequests.add(0);
                    boolean permission = ActivityCompat.checkSelfPermission(gameSystem.activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
                    // The current grant is passed as 1 for granted and 2 for not granted.
                    permissionListener.beforeQuerySystemPermission(permissionHandle, "getNetWorkType", Manifest.permission.READ_PHONE_STATE, gameSystem.appId, permission ? 1 : 2, true);
                }
            }
        });
    }

    @Override
    public void _registerNetworkStatusReceiver() {
        gameSystem.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flag makes repeated register calls register only once.
                if (!receiverRegistered) {
                    receiverRegistered = true;
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                    gameSystem.activity.registerReceiver(NetworkStatusModule.this, filter);
                }
            }
        });
    }

    @Override
    public void _unregisterNetworkStatusReceiver() {
        gameSystem.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (receiverRegistered) {
                    receiverRegistered = false;
                    gameSystem.activity.unregisterReceiver(NetworkStatusModule.this);
                }
            }
        });
    }

    public final String mapNetworkSubtype(int type) {
        // Roaming gives "unknown" whatever the subtype.
        if (telephonyManager.isNetworkRoaming()) {
            return "unknown";
        }
        // Example: 13 gives "4g", 20 gives "5g", 10 gives "3g" and 0 gives "unknown".
        switch (type) {
            case 1: //GPRS
            case 2: //EDGE
            case 4: //CDMA
            case 7: //1xRTT
            case 11: //iDen
            case NETWORK_TYPE_GSM:
                return "2g";
            case 3: //UMTS
            case 5: //EVDO_0
            case 6: //EVDO_A
            case 8: //HSDPA
            case 9: //HSUPA
            case 10: //HSPA
            case 12: //EVDO_B
            case 14: //EHRPD
            case 15: //HSPAP
            case NETWORK_TYPE_TD_SCDMA:
                return "3g";
            // LTE falls through to the same result as IWLAN.
            case 13: //LTE
                // Treat IWLAN as 4G.
            case NETWORK_TYPE_IWLAN:
                return "4g";
            case NETWORK_TYPE_NR:
                return "5g";
            default:
                return "unknown";
        }
    }

    private static final int NETWORK_TYPE_IWLAN = 18;
    private static final int NETWORK_TYPE_GSM = 16;
    private static final int NETWORK_TYPE_NR = 20;
    private static final int NETWORK_TYPE_TD_SCDMA = 17;


    /**
     * 填充 isConnected networkType 字段
     */
    public final void fillNetworkInfo(JSONObject jsonObject) throws JSONException {
        // Defaults are written first, so each early return leaves isConnected false and
        // networkType "none".
        jsonObject.put("isConnected", false);
        jsonObject.put("networkType", "none");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Below Lollipop wifi and mobile are queried separately, and a connected wifi wins
            // over mobile.
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (wifiInfo == null && mobileInfo == null) {
                return;
            }
            boolean wifiConnected = false;
            if (wifiInfo != null) {
                wifiConnected = wifiInfo.isConnected();
                if (wifiConnected) {
                    jsonObject.put("isConnected", true);
                    jsonObject.put("networkType", "wifi");
                    return;
                }
            }

            if (mobileInfo != null && mobileInfo.isConnected()) {
                jsonObject.put("isConnected", true);
                int networkSubType = mobileInfo.getSubtype();
                jsonObject.put("networkType", mapNetworkSubtype(networkSubType));
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {  // 10
            // Active network only; a connected type other than wifi or mobile keeps the defaults.
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                return;
            }
            int type = activeNetworkInfo.getType();
            int subtype = activeNetworkInfo.getSubtype();
            String netType = null;
            switch (type) {
                case ConnectivityManager.TYPE_WIFI:
                    netType = "wifi";
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    netType = mapNetworkSubtype(subtype);
                    break;
                default:
                    break;
            }
            if (netType == null) {
                return;
            }
            jsonObject.put("isConnected", true);
            jsonObject.put("networkType", netType);
        } else {
            // From API 29 on, capabilities of the active network are used; with no active network
            // they are null and the defaults stay.
            Network activeNetwork = connectivityManager.getActiveNetwork();
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (capabilities == null) {
                return;
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                jsonObject.put("isConnected", true);
                jsonObject.put("networkType", "wifi");
                return;
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                jsonObject.put("isConnected", true);
                // Cellular without the phone-state permission reports isConnected true with
                // networkType still "none".
                if (ActivityCompat.checkSelfPermission(gameSystem.activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                int networkSubType = telephonyManager.getDataNetworkType();
                jsonObject.put("networkType", mapNetworkSubtype(networkSubType));
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            JSONObject jsonObject = new JSONObject();
            fillNetworkInfo(jsonObject);
            // Example payload: {"isConnected":true,"networkType":"wifi"}; on a JSON failure
            // nothing is sent.
            nativeNetworkStatusChange(gameSystem.getJNIPtr(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
