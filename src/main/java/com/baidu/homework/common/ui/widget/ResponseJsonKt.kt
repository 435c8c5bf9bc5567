/*
 * Builds the JSON object a page gets back: code and msg are put first, then each key/value pair in
 * the order given.
 */
package com.baidu.homework.common.ui.widget

import org.json.JSONObject

/**
 * The answer that a native part gives a page: {code, msg} and the given values beside them.
 */
object ResponseJsonKt {
    @JvmStatic
    fun buildResponse(code: Int, msg: String, vararg values: Pair<String, Any?>): JSONObject {
        val response = JSONObject()
        response.put("code", code)
        response.put("msg", msg)
        // JSONObject.put overwrites, so a pair keyed code or msg replaces that field and a later
        // duplicate key wins; a null value removes the key.
        for ((key, value) in values) {
            response.put(key, value)
        }
        return response
    }
}
