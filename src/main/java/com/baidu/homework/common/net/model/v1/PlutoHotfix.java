/*
 * Describes a hotfix lookup at "/pluto/app/hotfix": the outer class holds the response fields
 * (md5, download url, version, jar timestamp) and the nested Input holds the request. Callers get
 * an Input from buildInput, whose private constructor fixes the path, response class and method
 * code. They then read either getParams for a key-value body or toString for a full signed URL,
 * both built from the same two fields. Every method first asks PatchProxy whether a runtime patch
 * handles it and returns the patch's result if so.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HttpConfigProxy;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 沙盒更新
 */
public class PlutoHotfix implements Serializable {
	/**
	 * Static hook passed to every PatchProxy.proxy call on the outer class.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	//响应字段
	public String md5 = "";//MD5
	public String url = "";//下载URL地址
	public String version = "";//沙盒版本号
	/**
	 * Fields start as empty strings and 0, so a fresh instance's toString prints md5='' rather
	 * than md5='null'.
	 */
	public int jarTime = 0;//jar时间戳

	@Override
	public String toString() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3069, new Class[0], String.class);
		if (proxy.isSupported) {
			return (String) proxy.result;
		}

		// Example: md5 "a1", url "u", version "2", jarTime 5 gives PlutoHotfix{md5='a1', url='u',
		// version='2', jarTime=5}.
		return "PlutoHotfix{" +
		"md5='" + md5 + '\'' +
		", url='" + url + '\'' +
		", version='" + version + '\'' +
		", jarTime=" + jarTime +
		'}';
	}//PlutoHotfix toString END

	/**
	 * 更新沙盒请求参数
	 */
	public static class Input extends InputBase {
		public static ChangeQuickRedirect changeQuickRedirect;

		//请求字段
		public String codeMD5;//code MD5
		public int jarTime;//jar时间戳

		public Map<String, Object> getParams() {
			PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3070, new Class[0], Map.class);
			if (proxy.isSupported) {
				return (Map) proxy.result;
			}

			// A new map is built on each call, so callers may change it freely; jarTime is
			// autoboxed to Integer.
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("codeMD5", codeMD5);
			params.put("jarTime", jarTime);
			return params;
		}

		private Input(String codeMD5, int jarTime) {
			// Path, response type and method code are fixed here, so every Input aims at the same
			// endpoint and only codeMD5 and jarTime vary.
			this.__aClass = PlutoHotfix.class;
			this.__url = "/pluto/app/hotfix";
			this.__method = 1;

			this.codeMD5 = codeMD5;
			this.jarTime = jarTime;
		}

		@Override
		public String toString() {
			PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3071, new Class[0], String.class);
			if (proxy.isSupported) {
				return (String) proxy.result;
			}

			StringBuilder builder = new StringBuilder();
			// The constructor never sets __pid, so signing uses whatever value InputBase gives it.
			builder.append(HttpConfigProxy.signUrl(__pid));
			// The "?" is followed by "&codeMD5=", so the result reads "<signed
			// base>/pluto/app/hotfix?&codeMD5=<encoded md5>&jarTime=<number>".
			builder.append("/pluto/app/hotfix").append("?");
			builder.append("&codeMD5=").append(StringUtils.encode(codeMD5));
			builder.append("&jarTime=").append(jarTime);
			return builder.toString();
		}//toString End

		/**
		 * 参数封装接口
		 *
		 * @param codeMD5 code MD5
		 * @param jarTime jar时间戳
		 */
		public static Input buildInput(String codeMD5, int jarTime) {
			// jarTime is boxed to fit the Object[] arguments, while the type array keeps int.class
			// to describe the real signature.
			PatchProxyResult proxy = PatchProxy.proxy(new Object[]{codeMD5, new Integer(jarTime)}, null, changeQuickRedirect, true, 3072, new Class[]{String.class, int.class}, Input.class);
			if (proxy.isSupported) {
				return (Input) proxy.result;
			}

			return new Input(codeMD5, jarTime);
		}
	}// Input END
}// PlutoHotfix END
