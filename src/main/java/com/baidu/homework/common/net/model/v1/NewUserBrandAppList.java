/*
 * Requests the list of apps offered as login entries and holds the result in data, a list of
 * DataItem that starts empty. Input takes no parameters: buildInput calls the private constructor,
 * which sets the response class, the path, the pid saas-passport and a method code of 0, where the
 * other inputs here use 1. toString resolves the host from ApiHostProvider by that pid and ends
 * the URL at "?", and getParams returns an empty map. Robust patches registered through PatchProxy
 * take precedence in each public method of Input.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.ApiHostProvider;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewUserBrandAppList implements Serializable {

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 获取可登录入口列表
         */
        private Input() {
            this.__aClass = NewUserBrandAppList.class;
            this.__url = "/session/submit/unionloginapps";
            this.__pid = "saas-passport";
            this.__method = 0;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3932, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder params = new StringBuilder();
            String host = ApiHostProvider.getHost(this.__pid);
            params.append(host);
            params.append("/session/submit/unionloginapps");
            params.append("?");
            return params.toString();
        }
        public static Input buildInput(){
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3933, new Class[0], Input.class);
            if (proxy.isSupported) {
                return (Input) proxy.result;
            }
            return new Input();
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3931, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            Map<String, Object> map = new HashMap<>();
            // A new empty map is returned on each call rather than null, so callers can iterate
            // over it directly.
            return map;
        }
    }
    public static class DataItem implements Serializable {

        public String name;
        public String iconUrl;
        public int resId;

        /**
         * The constructor overwrites the defaults for name and resId at once, so only iconUrl
         * keeps its empty string.
         */
        public DataItem(String n, int id) {
            name = "";
            iconUrl = "";
            resId = 0;
            name = n;
            resId = id;
        }
    }

    public List<DataItem> data = new ArrayList<>();
}
