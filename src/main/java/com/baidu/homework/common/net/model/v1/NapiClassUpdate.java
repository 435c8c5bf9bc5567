/*
 * Builds the request that changes the user's class, sending the class id in Base64 form. The
 * private constructor, reached only through buildInput, performs that encoding once and stores the
 * result. getParams therefore returns the Base64 text, and toString applies CryptoUtils.encode on
 * top of it after the ConfigProvider host and path. Each public method first yields to a Robust
 * patch when PatchProxy reports one.
 */
package com.baidu.homework.common.net.model.v1;

import android.text.TextUtils;
import android.util.Base64;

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

public class NapiClassUpdate implements Serializable{

    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;
        public String classId;

        /**
         * 班级修改
         * @param classId 班级id，非空时做base64编码
         */
        private Input(String classId) {
            this.__aClass = NapiClassUpdate.class;
            this.__url = "/stucenter/na/user/classupdate";
            this.__method = 1;
            // TextUtils.isEmpty is true for both null and empty ids, so those are stored
            // unchanged. Other ids are converted to bytes with the platform default charset and
            // encoded with NO_WRAP, which keeps the output on a single line. Example: "12" becomes
            // the bytes 0x31 0x32 and then "MTI=".
            this.classId = TextUtils.isEmpty(classId) ? classId : new String(Base64.encode(classId.getBytes(), Base64.NO_WRAP));
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3925, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder params = new StringBuilder();
            String host = ServiceLoader.getService(ConfigProvider.class).getHost();
            params.append(host);
            params.append("/stucenter/na/user/classupdate");
            params.append("?");
            // The value here is already Base64, so the class id is encoded twice in total.
            params.append("&classId=" + CryptoUtils.encode(classId));
            return params.toString();
        }

        public static Input buildInput(String classId){
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{classId}, null, changeQuickRedirect, true, 3926, new Class[]{String.class}, Input.class);
            if (proxy.isSupported) {
                return (Input) proxy.result;
            }
            return new Input(classId);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3924, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("classId", classId);
            return map;
        }
    }
}
