/*
 * Writes error-level messages under the ABLog tag, only when LogConfig enables logging.
 */
package com.homework.abtest

import android.util.Log

object AbTestLogger {
    fun logError(errorMsg: String) {
        if (LogConfig.isLogEnabled()) {
            Log.e("ABLog", errorMsg)
        }
    }
}
