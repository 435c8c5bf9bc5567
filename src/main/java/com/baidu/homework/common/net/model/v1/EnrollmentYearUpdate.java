/*
 * Builds the request that updates the user's enrollment year, holding the year as a string.
 * Construction goes only through buildInput, which calls the private constructor that sets the
 * response class, path and method code on the InputBase fields. getParams returns the raw year in
 * a fresh map, while toString forms a URL from the ConfigProvider host and the encoded year. In
 * each public method, a Robust patch returns its result in place of the body whenever PatchProxy
 * reports one.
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

// 入学年份
public class EnrollmentYearUpdate implements Serializable{

    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;
        public String year;

        /**
         * 入学年份
         * @param year 入学年份
         */
        private Input(String year) {
            this.__aClass = EnrollmentYearUpdate.class;
            this.__url = "/napi/user/enrollmentyearupdate";
            this.__method = 1;
            // The year is kept as text with no range check, so any string, including null, is
            // accepted here.
            this.year = year;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3716, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder params = new StringBuilder();
            String host = ServiceLoader.getService(ConfigProvider.class).getHost();
            params.append(host);
            params.append("/napi/user/enrollmentyearupdate");
            params.append("?");
            // Example: year y gives host + "/napi/user/enrollmentyearupdate?&year=" + encode(y).
            params.append("&year=" + CryptoUtils.encode(year));
            return params.toString();
        }

        public static Input buildInput(String year){
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{year}, null, changeQuickRedirect, true, 3717, new Class[]{String.class}, Input.class);
            if (proxy.isSupported) {
                return (Input) proxy.result;
            }
            return new Input(year);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3715, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("year", year);
            return map;
        }
    }
}
