/*
 * Describes the request that creates a payment order. Input carries one payInfo string, and its
 * init sets the target class, method code, path and pid. getParams puts payInfo into a map, and
 * toString builds a full URL from the host registered for the pid. Whenever changeQuickRedirect is
 * set, buildInput, getParams and toString first ask PatchProxy, and they run their own code only
 * when the proxy result isn't supported.
 */
package com.baidu.homework.common.net.model.v1

import com.baidu.homework.common.net.model.v1.common.InputBase
import java.util.HashMap

/**
 * 函数作用 : 创建支付订单
 */
class Createpayorder (
	val payInfo: String="",

) : java.io.Serializable
{
	/**
	 * @className Createpayorder$Input
	 * @Description 函数作用 : 创建支付订单
	 */
	class Input private constructor(private val payInfo: String,):InputBase() {
		companion object {
			@kotlin.jvm.JvmStatic
			private var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
			/**
			 * Input's constructor is private, so this factory is the only way to create one.
			 */
			fun buildInput(payInfo: String) : Input {
				if (changeQuickRedirect != null) {
					val proxyResult = com.meituan.robust.PatchProxy.proxy(
							arrayOf(payInfo),
							this,
							changeQuickRedirect, false, 3702, arrayOf<Class<*>>(String::class.java), Input::class.java)
					if (proxyResult.isSupported) {
						return proxyResult.result as Input
					}
				}

				return Input(payInfo)
			}
		}
		init {
			__aClass = Createpayorder::class.java
			__method =0
			__url = "/support/pay/createpayorder"
			__pid = "vip"
		}

		override fun getParams(): Map<String, Any?> {
			if (changeQuickRedirect != null) {
				val proxyResult = com.meituan.robust.PatchProxy.proxy(
						arrayOf(),
						this,
						changeQuickRedirect, false, 3699, arrayOf<Class<*>>(), Map::class.java)
				if (proxyResult.isSupported) {
					return proxyResult.result as Map<String, Any?>
				}
			}

						// A new map holding the single key payInfo, with the value left unencoded.
						val it = HashMap<String, Any?>()
						it["payInfo"] = payInfo
						return it
		}

        override fun toString() : String{
			if (changeQuickRedirect != null) {
				val proxyResult = com.meituan.robust.PatchProxy.proxy(
						arrayOf(),
						this,
						changeQuickRedirect, false, 3700, arrayOf<Class<*>>(), String::class.java)
				if (proxyResult.isSupported) {
					return proxyResult.result as String
				}
			}

			// For payInfo "x" this yields the host + "/support/pay/createpayorder?&payInfo=" +
			// CryptoUtils.encode("x"), so unlike getParams the value here is encoded.
			return StringBuilder()
 					 .append(com.baidu.homework.base.ApiHostProvider.getHost(__pid))
					 .append("/support/pay/createpayorder")
					 .append("?")
					 .append("&").append("payInfo=").append(com.baidu.homework.common.utils.CryptoUtils.encode(payInfo))
					 .toString();
 		}
	}
}
