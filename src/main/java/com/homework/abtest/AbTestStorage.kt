/*
 * Keeps experiments by key in memory and mirrors them to SharedPreferences as JSON strings. attach
 * loads the saved set once; save replaces both copies with a new list.
 */
package com.homework.abtest

import android.content.Context
import com.google.gson.Gson
import com.homework.abtest.model.ABItemBean
import java.util.concurrent.ConcurrentHashMap

/**
 * 实验配置的本地存储: 内存中一份, 同时写入 SharedPreferences, 下次启动时读回
 */
object AbTestStorage {
    private const val SP_NAME = "ab_test"
    private val gson = Gson()
    private val items = ConcurrentHashMap<String, ABItemBean>()

    @Volatile
    private var context: Context? = null

    fun attach(context: Context) {
        // Only the first Context counts, so the preferences are read once per process.
        if (this.context != null) return
        this.context = context.applicationContext ?: context
        for ((key, value) in prefs()?.all ?: emptyMap<String, Any?>()) {
            // Entries that are not strings or fail to parse are skipped instead of failing the
            // load.
            val bean = (value as? String)?.let { runCatching { gson.fromJson(it, ABItemBean::class.java) }.getOrNull() }
            if (bean != null) items[key] = bean
        }
    }

    fun save(list: List<ABItemBean>) {
        items.clear()
        // clear() on the editor removes keys missing from the new list when applied; before attach
        // there is no editor and only memory is updated.
        val editor = prefs()?.edit()?.clear()
        for (bean in list) {
            items[bean.key] = bean
            editor?.putString(bean.key, gson.toJson(bean))
        }
        editor?.apply()
    }

    fun getItemBean(key: String): ABItemBean? = items[key]

    private fun prefs() = context?.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
}
