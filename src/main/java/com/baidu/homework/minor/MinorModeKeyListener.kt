/*
 * Provides a dialog key listener that consumes no keys, plus a shown-flag lookup that reads
 * DataStorage first and falls back to a legacy SharedPreferences flag.
 */
package com.baidu.homework.minor

import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import com.syronix.common.datastorage.DataStorage

class MinorModeKeyListener : DialogInterface.OnKeyListener {
    /**
     * Returning false leaves every key event to the dialog's default handling.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    companion object Companion {
        @JvmStatic
        fun isMinorModeShown(context: Context): Boolean {
            var isShown = false
            var mIsShowedDataStorage = DataStorage.getBoolean("com.baidu.homework.Preference.minor")
            // isShown is always false here, so the fallback runs exactly when DataStorage holds
            // false.
            if (!isShown && !mIsShowedDataStorage){
                // 兼容旧版本存放在 SharedPreferences 中的标记，读到后写入 DataStorage
                val minorPreferences = context.getSharedPreferences("com.baidu.homework.Preference.minor", Context.MODE_PRIVATE)
                isShown = minorPreferences.getBoolean("KEY_IS_SHOWED_MINOR", false)
                if (isShown) {
                    // Once the flag is migrated, later calls return true from DataStorage without
                    // reading SharedPreferences.
                    DataStorage.putBoolean("com.baidu.homework.Preference.minor", true)
                }
            }
            return isShown || mIsShowedDataStorage
        }
    }
}
