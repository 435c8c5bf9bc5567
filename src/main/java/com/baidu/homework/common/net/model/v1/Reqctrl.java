/*
 * Models request-control configuration. The response is a list of CfgItem entries, each tying a
 * module name to URL patterns and a domain, and FrontInput builds the request to
 * "/jxconf/cloud/frontreqctrl" carrying one callerId. buildInput is the only way to construct
 * FrontInput, and its constructor sets path, response class and method code. getParams and
 * toString then expose callerId as a map entry or a signed query URL. Each FrontInput method first
 * lets PatchProxy supply a patched result.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HttpConfigProxy;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求控制接口
 */
public class Reqctrl implements Serializable {
	//响应字段
	public List<CfgItem> cfg = new ArrayList<CfgItem>();//配置列表

	/**
	 * 配置项
	 */
	public static class CfgItem implements Serializable {
		//响应字段
		public String name = "";//模块名称
		/**
		 * Starts as an empty list, so iterating a fresh item needs no null check.
		 */
		public List<String> patterns = new ArrayList<String>();//链接通配符
		public String domain = "";//链接对应的域名
	}//CfgItem END

	/**
	 * 请求控制配置请求参数
	 */
	public static class FrontInput extends InputBase {
		public static ChangeQuickRedirect changeQuickRedirect;

		//请求字段
		public String callerId;//调用方

		public Map<String, Object> getParams() {
			PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3100, new Class[0], Map.class);
			if (proxy.isSupported) {
				return (Map) proxy.result;
			}

			Map<String, Object> params = new HashMap<String, Object>();
			// A null callerId is still stored, as a key with a null value.
			params.put("callerId", callerId);
			return params;
		}

		private FrontInput(String callerId) {
			this.__aClass = Reqctrl.class;
			this.__url = "/jxconf/cloud/frontreqctrl";
			this.__method = 1;

			this.callerId = callerId;
		}

		@Override
		public String toString() {
			PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3101, new Class[0], String.class);
			if (proxy.isSupported) {
				return (String) proxy.result;
			}

			StringBuilder builder = new StringBuilder();
			// Signs with an empty string rather than __pid, so the pid field has no effect on this
			// URL.
			builder.append(HttpConfigProxy.signUrl(""));
			builder.append("/jxconf/cloud/frontreqctrl").append("?");
			// Result shape: "<signed base>/jxconf/cloud/frontreqctrl?&callerId=<encoded id>".
			builder.append("&callerId=").append(StringUtils.encode(callerId));
			return builder.toString();
		}//toString End

		/**
		 * 参数封装接口
		 *
		 * @param callerId 调用方
		 */
		public static FrontInput buildInput(String callerId) {
			PatchProxyResult proxy = PatchProxy.proxy(new Object[]{callerId}, null, changeQuickRedirect, true, 3102, new Class[]{String.class}, FrontInput.class);
			if (proxy.isSupported) {
				return (FrontInput) proxy.result;
			}

			return new FrontInput(callerId);
		}
	}//FrontInput END
}//Reqctrl END
