/*
 * Describes the request that reports a successful activity share. The nested Input carries the
 * shared url together with the endpoint path, the result class and a method code. Callers create
 * it only through buildInput; getParams then yields the request parameters, and toString yields
 * the full url with its query string.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ActivityShareSuccess implements Serializable {

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String shareurl;

        /**
         * Private, so buildInput is the only way to create an Input; it fills the inherited
         * __aClass, __url and __method fields that describe the endpoint.
         */
        private Input(String shareurl) {
            this.__aClass = ActivityShareSuccess.class;
            this.__url = "/napi/activity/sharesuccess";
            this.__method = 1;
            this.shareurl = shareurl;
        }

        public static Input buildInput(String shareurl) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{shareurl}, null, changeQuickRedirect, true, 2640, new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(shareurl);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2638, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // A new map on each call, holding the single key shareurl; a null shareurl is stored
            // as a null value.
            Map<String, Object> map = new HashMap<>();
            map.put("shareurl", this.shareurl);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2639, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(Config.getHost());
            // The path is followed by ? and then &shareurl=, so with host H the result reads
            // H/napi/activity/sharesuccess?&shareurl= followed by the encoded url.
            sb.append("/napi/activity/sharesuccess").append("?");
            sb.append("&shareurl=").append(StringUtils.encode(this.shareurl));
            return sb.toString();
        }

    }
}
