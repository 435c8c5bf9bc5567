/*
 * Bridges a web page's "fetchPayInfos" request to a pay-order network call and reports the result
 * back through the page's callback. The page's params are serialized whole into the request input.
 * On success the page gets errNo 0, errStr "success" and a data object holding payInfo. On a
 * network error it gets the error's code and message with an empty array as data. If building the
 * reply JSON throws, the exception is only printed and the page receives no reply.
 */
package com.baidu.homework.action

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.net.NetClient
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.model.v1.Createpayorder
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@FeAction(name = "fetchPayInfos")
class FetchPayInfosAction : WebAction() {
    override fun onAction(
        activity: Activity,
        params: JSONObject,
        returnCallback: HybridWebView.ActionListener
    ) {
        // The whole params object goes over as a JSON string, so the request input sees every key
        // the page sent.
        val input = Createpayorder.Input.buildInput(params.toString())
        NetClient.request(
            activity, input, object : NetClient.NetSuccessListener<Createpayorder>() {
                override fun onResponse(createpayorder: Createpayorder) {
                    val jsonObject = JSONObject()
                    val json = JSONObject()
                    try {
                        jsonObject.put("errNo", 0)
                        jsonObject.put("errStr", "success")
                        // payInfo is nested one level down, as data.payInfo, rather than placed at
                        // the top level of the reply.
                        json.put("payInfo", createpayorder.payInfo)
                        jsonObject.put("data", json)
                        returnCallback.call(jsonObject)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }, object : NetClient.NetErrorListener() {
                override fun onErrorResponse(e: NetError) {
                    val jsonObject = JSONObject()
                    try {
                        jsonObject.put("errNo", e.getErrorCode().code())
                        jsonObject.put("errStr", e.getErrorCode().message())
                        // On error, data is an empty array, while on success it is an object, so
                        // the page must check errNo before reading data.
                        jsonObject.put("data", JSONArray())
                        returnCallback.call(jsonObject)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
    }
}
