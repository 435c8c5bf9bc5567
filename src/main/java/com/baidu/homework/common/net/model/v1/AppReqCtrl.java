/*
 * Describes the "/pluto/app/reqctrl" request, which takes a single grade value, and a Serializable
 * cfg list of CfgItem entries, each holding a name, a domain and a list of patterns. Input is
 * created only through buildInput, whose private constructor sets the InputBase class, path and
 * method. getParams returns grade as a one-entry map, and toString renders it after
 * HttpConfigProxy.getHostList(). Each Input method first consults PatchProxy with its own id
 * (2660, 2661, 2662) and runs its body only when no patch result is supported.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HttpConfigProxy;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppReqCtrl implements Serializable {
    public List<CfgItem> cfg = new ArrayList();

    public static class Input extends InputBase {
        // Robust 热修复补丁入口
        public static ChangeQuickRedirect changeQuickRedirect;
        
        public int grade;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2660,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("grade", this.grade);
            return params;
        }

        /**
         * Leaves __pid unset; toString below does not read it and uses the host list as its prefix
         * instead of a signUrl result.
         */
        private Input(int grade) {
            __aClass = AppReqCtrl.class;
            __url = "/pluto/app/reqctrl";
            __method = 1;
            this.grade = grade;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2661,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // The result of getHostList is appended through StringBuilder.append, so its string
            // form becomes the prefix. For grade 3, the string ends with
            // "/pluto/app/reqctrl?&grade=3".
            sb.append(HttpConfigProxy.getHostList());
            sb.append("/pluto/app/reqctrl").append("?");
            sb.append("&grade=").append(this.grade);
            return sb.toString();
        }

        public static Input buildInput(int grade) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(grade)}, null, changeQuickRedirect,
                    true, 2662, new Class[]{int.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(grade);
        }
    }

    /**
     * Each item pairs a name and a domain with a list of patterns. All three start empty, and no
     * matching is done in this class.
     */
    public static class CfgItem implements Serializable {
        public String name = "";
        public List<String> patterns = new ArrayList();
        public String domain = "";
    }
}
