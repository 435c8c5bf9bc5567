/*
 * Wraps a non-null Context in a manager, hands it to a new session, and looks up stored items by
 * key, logging both actions through the gated error logger.
 */
package com.homework.abtest

import android.content.Context
import com.homework.abtest.model.ABItemBean

class AbTestManager {

    private var context: Context? = null

    private fun setContext(context: Context): AbTestManager {
        this.context = context
        return this
    }

    fun getContext(): Context? {
        return context
    }

    companion object {

        @JvmStatic
        fun init(context: Context?): AbTestSession {
            // A null context throws IllegalStateException here, before any manager or session is
            // built.
            checkNotNull(context)
            val manager = AbTestManager().setContext(context)
            AbTestLogger.logError("AbTest init context: $context")
            return AbTestSession.Companion.create(manager)
        }

        @JvmStatic
        fun getABItemBean(key: String): ABItemBean? {
            // Returns the stored value unchanged, null included, after logging the key with its
            // result.
            return AbTestStorage.getItemBean(key).also {
                AbTestLogger.logError("AbTestRequest getABItemBean: $key=$it")
            }
        }
    }
}
