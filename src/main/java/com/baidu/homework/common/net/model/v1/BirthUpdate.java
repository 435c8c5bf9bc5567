/*
 * Builds the request that changes the user's birthday to a given date string, and the outer class
 * carries no response fields. Instances come only from buildInput, because the private constructor
 * is where the response class, path and method code are recorded. getParams exposes the date
 * unchanged, and toString renders a URL from the ConfigProvider host with the date passed through
 * CryptoUtils.encode. Before running its own body, each public method lets a Robust patch supply
 * the result when PatchProxy marks it as supported.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.CryptoUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.config.ConfigProvider;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 修改生日
 */
public class BirthUpdate implements Serializable {

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String date;

        /**
         * 修改生日
         * @param date 生日
         */
        private Input(String date) {
            this.__aClass = BirthUpdate.class;
            this.__url = "/napi/user/birthupdate";
            this.__method = 1;
            // The date is stored without any check or reformatting, so its format is whatever the
            // caller passes.
            this.date = date;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3607, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder params = new StringBuilder();
            String host = ServiceLoader.getService(ConfigProvider.class).getHost();
            params.append(host);
            params.append("/napi/user/birthupdate");
            params.append("?");
            // Example: date d yields host + "/napi/user/birthupdate?&date=" + encode(d).
            params.append("&date=" + CryptoUtils.encode(date));
            return params.toString();
        }

        public static Input buildInput(String date){
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 3608, new Class[]{String.class}, Input.class);
            if (proxy.isSupported) {
                return (Input) proxy.result;
            }
            return new Input(date);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3606, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("date", date);
            return map;
        }
    }
}
