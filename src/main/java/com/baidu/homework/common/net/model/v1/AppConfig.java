/*
 * Requests one configuration value by key: Input carries the key, and AppConfig itself holds a
 * single string, val, which starts empty. Input is created only through buildInput, because its
 * private constructor is where the response class, path, pid and method code are set. getParams
 * returns the raw key, while toString builds a URL from the ApiHostProvider host for that pid.
 * Each public method of Input first asks the Robust PatchProxy whether a patch replaces it, and
 * returns the patched result if so.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.ApiHostProvider;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.CryptoUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 配置数据获取接口
 */
public class AppConfig implements Serializable {

    public String val = "";

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String key;

        private Input(String key) {
            this.__aClass = AppConfig.class;
            this.__url = "/mercury/object/get";
            this.__pid = "mercury_config";
            this.__method = 1;
            this.key = key;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3583, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder params = new StringBuilder();
            // The host is looked up on every call by __pid, which the constructor sets, so the URL
            // depends on the pid being set before toString runs.
            String host = ApiHostProvider.getHost(this.__pid);
            params.append(host);
            params.append("/mercury/object/get");
            params.append("?");
            // Example: key k yields host + "/mercury/object/get?&key=" followed by
            // CryptoUtils.encode(k), while getParams keeps k unencoded.
            params.append("&key=" + CryptoUtils.encode(this.key));
            return params.toString();
        }
        public static Input buildInput(String key){
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 3584, new Class[]{String.class}, Input.class);
            if (proxy.isSupported) {
                return (Input) proxy.result;
            }
            return new Input(key);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3582, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("key", key);
            return map;
        }
    }
}
