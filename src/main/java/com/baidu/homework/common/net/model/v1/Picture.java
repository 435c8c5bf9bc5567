/*
 * Models a picture result (pid, width, height, url), together with the Input that describes the
 * /charon/ajax/picture request under the "jxfront" pid. Input can only be made through buildInput
 * and sends no parameters. Its toString joins the HttpConfigProxy.signUrl prefix for that pid with
 * the path and a trailing "?". Width and height start at 0 and the strings start as "", so a
 * response that leaves them out keeps those values.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HttpConfigProxy;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Picture implements Serializable {

    public String pid = "";

    public int width = 0;

    public int height = 0;

    public String url = "";
	

    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3032, new Class[0], Map.class);
            // Sends no parameters. Each call returns a new empty map unless a patch handler
            // returns its own.
            return proxy.isSupported ? (Map) proxy.result : new HashMap();
        }

        private Input() {
            this.__aClass = Picture.class;
            this.__url = "/charon/ajax/picture";
            this.__pid = "jxfront";
            this.__method = 1;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3033, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            // The signed prefix depends on __pid, so a change to the pid in the constructor also
            // changes this URL.
            sb.append(HttpConfigProxy.signUrl(this.__pid));
            sb.append("/charon/ajax/picture" + "?");
            return sb.toString();
        }

        /**
         * Static factory. It falls back to the private constructor when PatchProxy has no handler.
         */
        public static Input buildInput() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3034, new Class[0], Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input();
        }
    }

}
