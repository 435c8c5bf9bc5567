/*
 * Reads the passport token and the user info from the current storage keys, falling back to legacy
 * keys kept in namespace "b". When a legacy value is found, it is copied to the current key and
 * the legacy key is blanked, so moving the data happens lazily on the first read. Each value has
 * its own lock that serializes its legacy read, copy and clear.
 */
package com.baidu.homework.common.login;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.UserInfoPreference;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.syronix.common.datastorage.DataStorage;
import com.syronix.common.datastorage.kv.StorageKey;
import com.syronix.spi.annotation.Injectable;

public class UseInfoMove {

    private static final Object zybussLock = new Object();
    private static final Object userInfoLock = new Object();

    /**
     * Example: current key empty and legacy key set, so the legacy value is copied across, the
     * legacy key is set to empty, and that value is returned.
     */
    public static String getPassportZybuss() {
        String zybuss = DataStorage.getString(UserInfoPreference.KEY_PASSPORT_ZYBUSS);
        if (TextUtils.isEmpty(zybuss)) {
            synchronized (zybussLock) {
                zybuss = DataStorage.getString(BUserInfoPreference.KEY_PASSPORT_ZYBUSS);
                logDebug(" start get old mmkv zybuss ");
                if (!TextUtils.isEmpty(zybuss)) {
                    logDebug(" exit old mmkv zybuss, save to new mmkv zybuss ");
                    DataStorage.putString(UserInfoPreference.KEY_PASSPORT_ZYBUSS, zybuss);
                    // 清空 业务线旧mmkv
                    DataStorage.putString(BUserInfoPreference.KEY_PASSPORT_ZYBUSS, "");
                }
            }
        }
        // Never returns null; a missing token comes back as an empty string.
        return zybuss == null ? "" : zybuss;
    }

    /**
     * Returns null when neither the current nor the legacy key holds user info.
     */
    public static LiveUserInfo getUserInfo() {
        LiveUserInfo userInfo = DataStorage.getObject(UserInfoPreference.KEY_USER_INFO, LiveUserInfo.class);
        if (userInfo == null) {
            synchronized (userInfoLock) {
                userInfo = DataStorage.getObject(BUserInfoPreference.KEY_USER_INFO,  LiveUserInfo.class);
                logDebug(" start get old mmkv useinfo " + userInfo);
                if (userInfo != null) {
                    logDebug(" exit old mmkv useinfo, save to new mmkv ");
                    DataStorage.putObject(UserInfoPreference.KEY_USER_INFO, userInfo);
                    // Storing null clears the legacy entry, so the next read of the current key
                    // finds the copied object.
                    DataStorage.putObject(BUserInfoPreference.KEY_USER_INFO, null);
                }
            }
        }
        return userInfo;
    }

    public static boolean hasUserInfo() {
        return getUserInfo() != null;
    }


    /**
     * Logs only in debug builds, at error level.
     */
    private static void logDebug(String text) {
        if (AppContext.isDebug()) {
            Log.e("UseInfoMove ", text);
        }
    }


    /**
     * Legacy storage keys, all in namespace "b"; each key string is the constant's name, such as
     * "KEY_USER_INFO".
     */
    public enum BUserInfoPreference implements StorageKey {

        KEY_IS_FIRST_HANDLE_LOGIN(1),
        KEY_PASSPORT_ZYBUSS(""),
        @Injectable
        KEY_USER_INFO(null);

        private Object defaultValue;
        /**
         * None of the three constants uses the two-argument constructor, so isUser is false for
         * all of them.
         */
        private boolean isUser = false;

        BUserInfoPreference(Object defaultVal) {
            this.defaultValue = defaultVal;

        }

        BUserInfoPreference(Object defaultVal, boolean isUser) {
            this.defaultValue = defaultVal;
            this.isUser = isUser;
        }

        @Override
        public Object getDefaultValue() {
            return defaultValue;
        }

        public String getKey() {
            return name();
        }

        @Override
        public boolean isUser() {
            return isUser;
        }

        @Override
        public String getNameSpace() {
            return "b";
        }
    }
}
