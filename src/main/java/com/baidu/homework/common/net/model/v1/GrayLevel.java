/*
 * Models the gray-level response and the request that fetches it for the current grade. The
 * response groups a user center link, a discovery page URL, a discovery tab list and a list of
 * switch items, and the constructors create each of them empty so none starts null. Input reads
 * the grade from GradeResolver once, at construction. getParams sends that grade raw, and toString
 * joins LiveUserHelper's host with the path and the encoded grade. Methods routed through
 * PatchProxy return a Robust patch result first when one is supported.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.CryptoUtils;
import com.baidu.homework.livecommon.LiveUserHelper;
import com.baidu.homework.livecommon.choose.GradeResolver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrayLevel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserCenter userCenter;
    public DiscoveryPage discoveryPage;
    public DiscoveryInfo discoveryInfo;
    public List<SwitchesItem> switchList;

    /**
     * Filling every member here lets callers read nested fields without null checks when nothing
     * else sets them.
     */
    public GrayLevel() {
        this.userCenter = new UserCenter();
        this.discoveryPage = new DiscoveryPage();
        this.discoveryInfo = new DiscoveryInfo();
        this.switchList = new ArrayList<>();
    }

    public static class UserCenter implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String h5url;

        public UserCenter() {
            this.h5url = "";
        }

        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3828, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            return "UserCenter{h5url=" + h5url + "}";
        }
    }

    public static class DiscoveryInfo implements Serializable {
        /**
         * Elements are typed only as Object, so their structure is left to whoever reads the list.
         */
        public List<Object> tabList;

        public DiscoveryInfo() {
            this.tabList = new ArrayList<>();
        }
    }

    public static class DiscoveryPage implements Serializable {
        public String discoveryPageUrl;

        public DiscoveryPage() {
            this.discoveryPageUrl = "";
        }
    }

    public static class SwitchesItem implements Serializable {
        public String flag;
        public int fSync;
        public int sw;

        public SwitchesItem() {
            this.flag = "";
            this.fSync = 0;
            this.sw = 0;
        }
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3823, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Only userCenter appears in this text; the discovery fields and switchList are left out.
        return "GrayLevel{userCenter=" + this.userCenter + "}";
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String grade;

        private Input() {
            this.__aClass = GrayLevel.class;
            this.__url = "/stucenter/na/user/graylevel";
            this.__method = 1;
            // The grade is captured when the Input is built, so a later grade change is sent only
            // by a newly built Input. String.valueOf turns the id returned by GradeResolver into
            // text.
            this.grade = String.valueOf(GradeResolver.getGradeId());
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3824, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("grade", this.grade);
            return map;
        }

        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3825, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder params = new StringBuilder();
            String host = LiveUserHelper.getHost();
            params.append(host);
            params.append("/stucenter/na/user/graylevel");
            params.append("?");
            // Example: grade "3" yields host + "/stucenter/na/user/graylevel?&grade=" +
            // encode("3").
            params.append("&grade=" + CryptoUtils.encode(this.grade));
            return params.toString();
        }

        /**
         * Takes no argument because the constructor reads the grade from GradeResolver itself.
         */
        public static Input buildInput() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3826, new Class[0], Input.class);
            if (proxy.isSupported) {
                return (Input) proxy.result;
            }
            return new Input();
        }
    }
}
