/*
 * Describes the "/com/adx/impress" call. The nested Input gathers the request values, and the
 * outer class and its other nested types are Serializable data holders whose fields all start
 * non-null. Input is made only through buildInput, which passes its arguments positionally to the
 * private constructor; that constructor sets the InputBase class, path, pid and method fields and
 * copies the values into public fields. getParams turns the fields into a map, and toString
 * renders them as a query after HttpConfigProxy.signUrl(__pid); both add did and channel, fetched
 * at call time. Each Input method first offers its call to PatchProxy and runs its own body only
 * when the result is not supported.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.device.DidManager;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.HttpConfigProxy;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * For Java serialization to succeed, each object reachable from an instance must itself be
 * Serializable. The nested model types declare it, but cachelist is a List<Object>, so a
 * non-serializable element placed there makes serialization fail at run time. sdkblacklist and
 * sdkbl are separate fields, and this class does not keep them in step with each other.
 */
public class AdxAdExchange implements Serializable {
    /**
     * Items are kept in the order held. A new instance starts with an empty list, so loops over it
     * run zero times rather than failing on null.
     */
    public List<ListItem> list = new ArrayList();
    // * 缓存数据
    public List<Object> cachelist = new ArrayList();
    // * SDK黑名单
    public String sdkblacklist = "";
    // * SDK黑名单
    public Sdkbl sdkbl = new Sdkbl();

    /**
     * Carries the request values for one impress call. Fields stay public and mutable after
     * buildInput returns, and getParams and toString read them when called, so an edit made
     * between building and sending shows up in both outputs.
     */
    public static class Input extends InputBase {
        // Robust 热修复补丁入口
        public static ChangeQuickRedirect changeQuickRedirect;
        
        /**
         * Every field of Input is written under a key of the same spelling in getParams and
         * toString. Adding a parameter means extending this field list, the constructor,
         * buildInput with both of its proxy arrays, getParams and toString together; otherwise the
         * value is missing from one of the outputs.
         */
        public String devicebrand;
        
        public String devicemodel;
        
        public String areaid;
        
        public String pageid;
        
        public int platform;
        
        public int page_city;
        
        public int page_province;
        
        public String ip;
        
        public int pm;
        
        public int a;
        
        public int islistmodel;
        
        public String ua;
        
        public String v;
        
        public String gps_city;
        
        public int isretry;
        
        public int conn;
        
        public int networkid;
        
        public int screen_width;
        
        public int screen_hight;
        
        public int screen_orientation;
        
        /**
         * A double. getParams boxes it to Double, and toString appends Double's decimal text, so
         * 31.23 is sent as "31.23" and an argument of 0 as "0.0".
         */
        public double lat;
        
        public double lng;
        
        public String os_version;
        
        public double screen_density;
        
        public String deviceid;
        
        public String idfa;
        
        public String aaid;
        
        public String aid;
        
        public String wd;
        
        public int wdt;
        
        public int wdc;
        
        public int sou;
        
        public String uqid;
        
        public String miui;
        
        public int avc;
        
        public int feedset;
        
        public int blv;
        
        public String ref_url;
        
        public int isbackground;
        
        public String tid;
        
        public String tsubjectid;
        
        public String tgradeid;
        
        public String tkpotids;
        
        public int device_type;
        
        public String iphone_mode;
        
        public String xiaomi_token;
        
        public int appstoresvc;
        
        public String articleid;
        
        public int gradeid;
        
        /**
         * A String here, while ListItem.skuid is an int; nothing in this file converts between the
         * two.
         */
        public String skuid;
        
        public String vivo_os_version;
        
        public int os_version_num;
        
        public String addr;

        public String poi;
        
        public String user_id;
        
        public String pay_skuid;

        public int topicid;
        
        public int ps_type;

        public String encrypt_id;
        
        /**
         * The key strings in getParams and toString use this same spelling, so renaming the field
         * must leave those literal keys unchanged.
         */
        public int linkage_swtich;

        /**
         * Keys equal the field names, plus did and channel, which are not fields: they are fetched
         * from DidManager and BaseApplication on each call. The key set matches the pairs toString
         * writes, so the two methods must be edited together.
         */
        @Override
        public Map<String, Object> getParams() {
            // Id 2650 identifies this method to the proxy. When a patch answers, its map is
            // returned in place of the one built below.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2650,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // A new HashMap is built on every call, so iteration order is unspecified and callers
            // may change the map without touching this Input. Null String fields go in as null
            // values, which HashMap permits.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("devicebrand", this.devicebrand);
            params.put("devicemodel", this.devicemodel);
            params.put("areaid", this.areaid);
            params.put("pageid", this.pageid);
            // Primitive fields are autoboxed here, so platform 2 is stored as Integer 2, not as
            // the text "2" that toString produces.
            params.put("platform", this.platform);
            params.put("page_city", this.page_city);
            params.put("page_province", this.page_province);
            params.put("ip", this.ip);
            params.put("pm", this.pm);
            params.put("a", this.a);
            params.put("islistmodel", this.islistmodel);
            params.put("ua", this.ua);
            params.put("v", this.v);
            params.put("gps_city", this.gps_city);
            params.put("isretry", this.isretry);
            params.put("conn", this.conn);
            params.put("networkid", this.networkid);
            params.put("screen_width", this.screen_width);
            params.put("screen_hight", this.screen_hight);
            params.put("screen_orientation", this.screen_orientation);
            params.put("lat", this.lat);
            params.put("lng", this.lng);
            params.put("os_version", this.os_version);
            params.put("screen_density", this.screen_density);
            params.put("deviceid", this.deviceid);
            params.put("idfa", this.idfa);
            params.put("aaid", this.aaid);
            params.put("aid", this.aid);
            params.put("wd", this.wd);
            params.put("wdt", this.wdt);
            params.put("wdc", this.wdc);
            params.put("sou", this.sou);
            params.put("uqid", this.uqid);
            params.put("miui", this.miui);
            params.put("avc", this.avc);
            params.put("feedset", this.feedset);
            params.put("blv", this.blv);
            params.put("ref_url", this.ref_url);
            params.put("isbackground", this.isbackground);
            params.put("tid", this.tid);
            params.put("tsubjectid", this.tsubjectid);
            params.put("tgradeid", this.tgradeid);
            params.put("tkpotids", this.tkpotids);
            params.put("device_type", this.device_type);
            params.put("iphone_mode", this.iphone_mode);
            params.put("xiaomi_token", this.xiaomi_token);
            params.put("appstoresvc", this.appstoresvc);
            params.put("articleid", this.articleid);
            params.put("gradeid", this.gradeid);
            params.put("skuid", this.skuid);
            params.put("vivo_os_version", this.vivo_os_version);
            params.put("os_version_num", this.os_version_num);
            params.put("addr", this.addr);
            params.put("poi", this.poi);
            params.put("user_id", this.user_id);
            params.put("pay_skuid", this.pay_skuid);
            params.put("topicid", this.topicid);
            params.put("ps_type", this.ps_type);
            params.put("encrypt_id", this.encrypt_id);
            params.put("linkage_swtich", this.linkage_swtich);
            // The device id is read now, not at build time, so a value that changes after
            // buildInput appears in the next map.
            params.put("did", DidManager.getInstance().getDid());
            params.put("channel", BaseApplication.getChannel());
            return params;
        }

        /**
         * Private, so other classes reach it only through buildInput, which lets a patch return
         * its own Input first. Arguments arrive positionally from buildInput, and many neighbours
         * share a type, so swapping two String or two int parameters in either signature still
         * compiles but sends each value under the other's key.
         */
        private Input(String devicebrand, String devicemodel, String areaid, String pageid, int platform,
                    int page_city, int page_province, String ip, int pm, int a, int islistmodel, String ua, String v,
                    String gps_city, int isretry, int conn, int networkid, int screen_width, int screen_hight,
                    String screen_density_x, int screen_orientation, double lat, double lng, String os_version,
                    double screen_density, String deviceid, String idfa, String oaid, String aaid, String aid,
                    String wd, int wdt, int wdc, int sou, String uqid, String miui, int avc, int feedset, int blv,
                    String ref_url, int isbackground, String tid, String tsubjectid, String tgradeid, String tkpotids,
                    int device_type, String iphone_mode, String xiaomi_token, int appstoresvc, String articleid,
                    int gradeid, String skuid, String vivo_os_version,int os_version_num, String addr, String poi, String user_id,
                    String pay_skuid_str, String pay_skuid, int topicid, int ps_type, String encrypt_id,
                    int linkage_swtich) {
            // The InputBase fields are set before the value copies. toString passes __pid to
            // HttpConfigProxy.signUrl, so the rendered URL prefix depends on this assignment.
            __aClass = AdxAdExchange.class;
            // The same path literal is repeated in toString; changing only one of them leaves
            // __url and the rendered string pointing at different paths.
            __url = "/com/adx/impress";
            __pid = "adx";
            __method = 1;
            this.devicebrand = devicebrand;
            this.devicemodel = devicemodel;
            this.areaid = areaid;
            this.pageid = pageid;
            this.platform = platform;
            this.page_city = page_city;
            this.page_province = page_province;
            this.ip = ip;
            this.pm = pm;
            this.a = a;
            this.islistmodel = islistmodel;
            this.ua = ua;
            this.v = v;
            this.gps_city = gps_city;
            this.isretry = isretry;
            this.conn = conn;
            this.networkid = networkid;
            this.screen_width = screen_width;
            this.screen_hight = screen_hight;
            this.screen_orientation = screen_orientation;
            this.lat = lat;
            this.lng = lng;
            this.os_version = os_version;
            this.screen_density = screen_density;
            this.deviceid = deviceid;
            this.idfa = idfa;
            this.aaid = aaid;
            this.aid = aid;
            this.wd = wd;
            this.wdt = wdt;
            this.wdc = wdc;
            this.sou = sou;
            this.uqid = uqid;
            this.miui = miui;
            this.avc = avc;
            this.feedset = feedset;
            this.blv = blv;
            this.ref_url = ref_url;
            this.isbackground = isbackground;
            this.tid = tid;
            this.tsubjectid = tsubjectid;
            this.tgradeid = tgradeid;
            this.tkpotids = tkpotids;
            this.device_type = device_type;
            this.iphone_mode = iphone_mode;
            this.xiaomi_token = xiaomi_token;
            this.appstoresvc = appstoresvc;
            this.articleid = articleid;
            this.gradeid = gradeid;
            this.skuid = skuid;
            this.vivo_os_version = vivo_os_version;
            this.os_version_num = os_version_num;
            this.addr = addr;
            this.poi = poi;
            this.user_id = user_id;
            this.pay_skuid = pay_skuid;
            this.topicid = topicid;
            this.ps_type = ps_type;
            this.encrypt_id = encrypt_id;
            this.linkage_swtich = linkage_swtich;
        }

        /**
         * Produces a request URL rather than a debug description: the signUrl prefix, the fixed
         * path, then each field as a key=value pair, ending with did and channel.
         */
        @Override
        public String toString() {
            // Id 2651 keeps this method apart from getParams and buildInput in the proxy. A
            // supported result replaces the whole string built below.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2651,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // The prefix is whatever HttpConfigProxy.signUrl returns for the pid set in the
            // constructor, appended as is.
            sb.append(HttpConfigProxy.signUrl(__pid));
            // Every pair below opens with '&', so the query starts "?&devicebrand=". With platform
            // 2 and lat 31.5, the text then contains "&platform=2" and "&lat=31.5".
            sb.append("/com/adx/impress").append("?");
            // String fields pass through StringUtils.encodeParam before being appended, while int
            // and double fields are appended as plain decimal text.
            sb.append("&devicebrand=").append(StringUtils.encodeParam(this.devicebrand));
            sb.append("&devicemodel=").append(StringUtils.encodeParam(this.devicemodel));
            sb.append("&areaid=").append(StringUtils.encodeParam(this.areaid));
            sb.append("&pageid=").append(StringUtils.encodeParam(this.pageid));
            sb.append("&platform=").append(this.platform);
            sb.append("&page_city=").append(this.page_city);
            sb.append("&page_province=").append(this.page_province);
            sb.append("&ip=").append(StringUtils.encodeParam(this.ip));
            sb.append("&pm=").append(this.pm);
            sb.append("&a=").append(this.a);
            sb.append("&islistmodel=").append(this.islistmodel);
            sb.append("&ua=").append(StringUtils.encodeParam(this.ua));
            sb.append("&v=").append(StringUtils.encodeParam(this.v));
            sb.append("&gps_city=").append(StringUtils.encodeParam(this.gps_city));
            sb.append("&isretry=").append(this.isretry);
            sb.append("&conn=").append(this.conn);
            sb.append("&networkid=").append(this.networkid);
            sb.append("&screen_width=").append(this.screen_width);
            sb.append("&screen_hight=").append(this.screen_hight);
            sb.append("&screen_orientation=").append(this.screen_orientation);
            sb.append("&lat=").append(this.lat);
            sb.append("&lng=").append(this.lng);
            sb.append("&os_version=").append(StringUtils.encodeParam(this.os_version));
            sb.append("&screen_density=").append(this.screen_density);
            sb.append("&deviceid=").append(StringUtils.encodeParam(this.deviceid));
            sb.append("&idfa=").append(StringUtils.encodeParam(this.idfa));
            sb.append("&aaid=").append(StringUtils.encodeParam(this.aaid));
            sb.append("&aid=").append(StringUtils.encodeParam(this.aid));
            sb.append("&wd=").append(StringUtils.encodeParam(this.wd));
            sb.append("&wdt=").append(this.wdt);
            sb.append("&wdc=").append(this.wdc);
            sb.append("&sou=").append(this.sou);
            sb.append("&uqid=").append(StringUtils.encodeParam(this.uqid));
            sb.append("&miui=").append(StringUtils.encodeParam(this.miui));
            sb.append("&avc=").append(this.avc);
            sb.append("&feedset=").append(this.feedset);
            sb.append("&blv=").append(this.blv);
            sb.append("&ref_url=").append(StringUtils.encodeParam(this.ref_url));
            sb.append("&isbackground=").append(this.isbackground);
            sb.append("&tid=").append(StringUtils.encodeParam(this.tid));
            sb.append("&tsubjectid=").append(StringUtils.encodeParam(this.tsubjectid));
            sb.append("&tgradeid=").append(StringUtils.encodeParam(this.tgradeid));
            sb.append("&tkpotids=").append(StringUtils.encodeParam(this.tkpotids));
            sb.append("&device_type=").append(this.device_type);
            sb.append("&iphone_mode=").append(StringUtils.encodeParam(this.iphone_mode));
            sb.append("&xiaomi_token=").append(StringUtils.encodeParam(this.xiaomi_token));
            sb.append("&appstoresvc=").append(this.appstoresvc);
            sb.append("&articleid=").append(StringUtils.encodeParam(this.articleid));
            sb.append("&gradeid=").append(this.gradeid);
            sb.append("&skuid=").append(StringUtils.encodeParam(this.skuid));
            sb.append("&vivo_os_version=").append(StringUtils.encodeParam(this.vivo_os_version));
            sb.append("&os_version_num=").append(this.os_version_num);
            sb.append("&addr=").append(StringUtils.encodeParam(this.addr));
            sb.append("&poi=").append(StringUtils.encodeParam(this.poi));
            sb.append("&user_id=").append(StringUtils.encodeParam(this.user_id));
            sb.append("&pay_skuid=").append(StringUtils.encodeParam(this.pay_skuid));
            sb.append("&topicid=").append(this.topicid);
            sb.append("&ps_type=").append(this.ps_type);
            sb.append("&encrypt_id=").append(StringUtils.encodeParam(this.encrypt_id));
            sb.append("&linkage_swtich=").append(this.linkage_swtich);
            // As in getParams, did and channel are fetched from DidManager and BaseApplication
            // each time this method runs, not stored on the Input.
            sb.append("&did=").append(DidManager.getInstance().getDid());
            sb.append("&channel=").append(BaseApplication.getChannel());
            return sb.toString();
        }

        /**
         * The only way for other classes to obtain an Input. It packs all arguments into an Object
         * array, boxing the primitives, and lists each declared parameter type in a Class array,
         * so a patch can see and replace the call. Both arrays follow the parameter order and must
         * change whenever the signature does.
         */
        public static Input buildInput(String devicebrand, String devicemodel, String areaid, String pageid,
                                       int platform, int page_city, int page_province, String ip, int pm, int a,
                                       int islistmodel, String ua, String v, String gps_city, int isretry, int conn,
                                       int networkid, int screen_width, int screen_hight, String screen_density_x,
                                       int screen_orientation, double lat, double lng, String os_version,
                                       double screen_density, String deviceid, String idfa, String oaid, String aaid,
                                       String aid, String wd, int wdt, int wdc, int sou, String uqid, String miui,
                                       int avc, int feedset, int blv, String ref_url, int isbackground, String tid,
                                       String tsubjectid, String tgradeid, String tkpotids, int device_type,
                                       String iphone_mode, String xiaomi_token, int appstoresvc, String articleid,
                                       int gradeid, String skuid, String vivo_os_version,
                                       int os_version_num, String addr, String poi, String user_id,
                                       String pay_skuid_str, String pay_skuid,int topicid,int ps_type,String encrypt_id,int linkage_swtich) {
            // The receiver is null and the static flag is true because buildInput is static. Id
            // 2652 keeps it apart from getParams (2650) and toString (2651).
            PatchProxyResult result = PatchProxy.proxy(new Object[]{devicebrand, devicemodel, areaid, pageid,
                    new Integer(platform), new Integer(page_city), new Integer(page_province), ip, new Integer(pm),
                    new Integer(a), new Integer(islistmodel), ua, v, gps_city, new Integer(isretry), new Integer(conn),
                    new Integer(networkid), new Integer(screen_width), new Integer(screen_hight), screen_density_x,
                    new Integer(screen_orientation), new Double(lat), new Double(lng), os_version,
                    new Double(screen_density), deviceid, idfa, oaid, aaid, aid, wd, new Integer(wdt),
                    new Integer(wdc), new Integer(sou), uqid, miui, new Integer(avc), new Integer(feedset),
                    new Integer(blv), ref_url, new Integer(isbackground), tid, tsubjectid, tgradeid, tkpotids,
                    new Integer(device_type), iphone_mode, xiaomi_token, new Integer(appstoresvc), articleid,
                    new Integer(gradeid), skuid, vivo_os_version, new Integer(os_version_num), addr, poi, user_id,
                    pay_skuid_str, pay_skuid, new Integer(topicid), new Integer(ps_type), encrypt_id,
                    new Integer(linkage_swtich)}, null, changeQuickRedirect, true, 2652,
                    new Class[]{String.class, String.class, String.class, String.class, int.class, int.class, int.class,
                    String.class, int.class, int.class, int.class, String.class, String.class, String.class, int.class,
                    int.class, int.class, int.class, int.class, String.class, int.class, double.class, double.class,
                    String.class, double.class, String.class, String.class, String.class, String.class, String.class,
                    String.class, int.class, int.class, int.class, String.class, String.class, int.class, int.class,
                    int.class, String.class, int.class, String.class, String.class, String.class, String.class,
                    int.class, String.class, String.class, int.class, String.class, int.class, String.class,
                    String.class, int.class, String.class, String.class, String.class, String.class, String.class,
                    int.class, int.class, String.class, int.class}, Input.class);
            // A supported result is cast to Input and returned as is, without running the
            // constructor.
            if (result.isSupported) {
                return (Input) result.result;
            }
            // Otherwise the same arguments go, in the same order, to the private constructor.
            return new Input(devicebrand, devicemodel, areaid, pageid, platform, page_city, page_province, ip, pm, a, islistmodel, ua, v, gps_city, isretry, conn, networkid, screen_width, screen_hight, screen_density_x, screen_orientation, lat, lng, os_version, screen_density, deviceid, idfa, oaid, aaid, aid, wd, wdt, wdc, sou, uqid, miui, avc, feedset, blv, ref_url, isbackground, tid, tsubjectid, tgradeid, tkpotids, device_type, iphone_mode, xiaomi_token, appstoresvc, articleid, gradeid, skuid, vivo_os_version, os_version_num, addr, poi, user_id, pay_skuid_str,pay_skuid,topicid,ps_type,encrypt_id,linkage_swtich);
        }
    }

    /**
     * Blacklist data grouped as a version number, an isall flag, full key and URL lists, and add
     * and remove lists for keys and URLs. All of them start at 0 or empty, and the class only
     * stores them; it applies none of the add or remove lists itself.
     */
    public static class Sdkbl implements Serializable {
        // * 版本
        public int version = 0;
        // * all_key和all_url是否组成全集(1组成，0不组成)
        public int isall = 0;
        // * 全集参数名
        public List<String> allkey = new ArrayList();
        // * 全集URL
        public List<String> allurl = new ArrayList();
        // * 增量参数名
        public List<String> addkey = new ArrayList();
        // * 减量参数名
        public List<String> delkey = new ArrayList();
        // * 增量URL
        public List<String> addurl = new ArrayList();
        // * 减量URL
        public List<String> delurl = new ArrayList();
    }

    /**
     * One item of the list field. Every field has a non-null default, so a new item can be read
     * without null checks; the int fields start at 0 except handlescheme, which starts at 1.
     * Several flags documented with numeric values, such as ishavead and ismatched, are Strings,
     * so they compare as text like "1", not as ints. Fields typed List<Object>
     * (thirdclickurl_extra, validtime, imglist) accept any element, and serializing the item fails
     * at run time if one is not Serializable.
     */
    public static class ListItem implements Serializable {
        // * URL是否解析 1 解析 2 不解析
        public int handlescheme = 1;
        // * 广告数据版本号
        public String version = "";
        // * AH广告数据模块ID
        public String ahjsonmoduleid = "";
        // * 是否有广告 1是 2否
        public String ishavead = "";
        // * ps广告位id
        public String psid = "";
        // * 设置默认值为0，单图评论为1
        public int producttype = 0;
        // * 预加载接口透传
        public String productid = "";
        // * pv唯一ID
        public String pvid = "";
        // * DSP名称
        public String dspname = "";
        // * 渲染URL
        public List<String> rdposturl = new ArrayList();
        // * 详情页加载进度
        public int progressbar = 0;
        // * 1.支持detect检测(IP定向) 2.代表重定向 $redirect=2
        public List<String> sdkrdposturl = new ArrayList();
        // * 素材曝光URL
        public List<String> creativedisplayurl = new ArrayList();
        // * 渲染完成后发请求地址（release地址）
        public List<String> rqposturl = new ArrayList();
        // * IMP曝光URL
        public List<String> thirdadurl = new ArrayList();
        // * 1.支持detect检测(IP定向) 2.代表重定向
        public List<String> sdkthirdadurl = new ArrayList();
        // * CLICK点击URL
        public List<String> thirdclickurl = new ArrayList();
        // * 1.支持detect检测(IP定向) 2.代表重定向
        public List<String> sdkthirdclickurl = new ArrayList();
        // * 内部透传数据(非SDK)
        public List<Object> thirdclickurl_extra = new ArrayList();
        // * 开屏跳过上报
        public List<String> spposturl = new ArrayList();
        // * 开屏点击跳过上报
        public List<String> cpposturl = new ArrayList();
        // * 开屏展示结束，URL上报
        public List<String> lpposturl = new ArrayList();
        // * 点击后跳转的网址
        public String adurl = "";
        // * 1.站内详情 2.分享到朋友圈或者微信好友 3.直接打开URL
        public int opentype = 0;
        // * 默认图片
        public String img = "";
        // * 图片2
        public String img2 = "";
        // * 图片3
        public String img3 = "";
        // * 广告标题
        public String adtitle = "";
        // * 广告第二标题
        public String adtitle2 = "";
        // * 视频
        public String video = "";
        // * 视频2
        public String video2 = "";
        // * 视频时长
        public String videotime = "";
        // * 视频文件大小
        public String videosize = "";
        // * 文章大小
        public String readingsize = "";
        // * 是否显示详情页 0显示 1不显示
        public int isshowdetail = 0;
        // * 模块名称
        public String modulename = "";
        // * 左侧缩略图
        public String leftimg = "";
        // * 左侧标题
        public String lefttitle = "";
        // * 左侧跳转URL
        public String leftadurl = "";
        // * 右侧缩略图
        public String rightimg = "";
        // * 右侧标题
        public String righttitle = "";
        //右侧二级标题
        public String righttitle2 = "";
        // * 右侧跳转URL
        public String rightadurl = "";
        // * 右侧下侧缩略图
        public String rightbottomimg = "";
        // * 右侧下侧标题
        public String rightbottomtitle = "";
        //右侧下侧二级标题
        public String rightbottomtitle2 = "";
        // * 右侧下侧跳转URL
        public String rightbottomadurl = "";
        // *  课程科目
        public String coursesubject = "";
        // *  新的课程名称
        public String coursename = "";
        // *  开课时间
        public String starttime = "";
        // *  已订阅数
        public String subscribecnt = "";
        // *  新的抢购价格
        public String snapupprice = "";
        // *  讲师名称
        public String teachername = "";
        // *  讲师的头衔
        public String teachercharacter = "";
        // *  当前课程价格
        public String currentprice = "";
        // *  课程原价格，多个用分隔符*分隔开，左侧为课程，右侧为机考
        public String originalprice = "";
        // *  课程时间
        public String coursetime = "";
        // *  剩余时间，单位为分钟
        public int remaintime = 0;
        // *  课程标签（字符串）
        public String coursetag = "";
        // *  已报名人数的总和
        public String allsubscribecnt = "";
        // *  跳转的链接，只接收H5
        public String hybridurl = "";
        // *  评论发表时间
        public String releasetime = "";
        // *  点赞数，只用在评论模块需要展示的点赞数
        public String praisecnt = "";
        // *  评论总数
        public String commentcnt = "";
        // *  专属主页：收藏总数
        public String collectcnt = "";
        // *  专属主页：账号ID
        public String userid = "";
        // *  课程编号
        public String coursenumber = "";
        // *  购买按钮 0 立即报名/立即上课 1 免费试听 2 播放讲义 3 购买课程
        public String buttoncontent = "";
        // *  正式课结束时间
        public String endtime = "";
        // *  有效时长(直播课)或者续费距离到期时间（点播课）
        public String remain = "";
        // *  老师点评,多个时用竖线分隔
        public String hotreview1 = "";
        // *  同上,多个时用竖线分隔
        public String hotreview2 = "";
        // *  标签1(蓝底)
        public String tag1 = "";
        // *  标签2(蓝线框)
        public String tag2 = "";
        // *  标签3(绿线框)
        public String tag3 = "";
        // * 第三方广告公司匹配项 1匹配成功 0匹配不成功
        public String ismatched = "";
        // * 位置
        public int position = 0;
        // * 创意数据
        public Creativemeta creativemeta = new Creativemeta();
        // * 1：GDT SDK显示，0：服务器显示
        public int sdkswitch = 0;
        // * 1：今日头条SDK显示，0：服务器显示
        public int sdkswitch_tt = 0;
        // * CPT广告是否填充 1填充 0不填充
        public int cptfilled = 0;
        // * 广告类型 1文章 2创意 3视频 4鹰眼
        public int adtype = 0;
        // * 内部透传数据
        public List<String> ctposturl = new ArrayList();
        // * 评论内容
        public List<String> comments = new ArrayList();
        // * 封面层显示样式 1 向上滑动消失 2 点击直接消失
        public int coverlayerswitch = 0;
        // * Deeplink数据
        public Deeplink deeplink = new Deeplink();
        // * 广告是否为文章拼接 1拼接 0为非拼接 2为appstore无desc字段
        public int adarticle = 0;
        // * 分享点击上报
        public Shareclick shareclick = new Shareclick();
        // * 点击展示类型:0.直接打开网页;1.APP下载调用应用商店;2.弹出二次确认框;3.调用详情接口去渲染
        public int showtype = 0;
        // * 机考样式id
        public int creativeid = 0;
        // * 广告商ID
        public int customerid = 0;
        // * 机考申请时间
        public String applydate = "";
        // * 广告上刊时间
        public String pubdate = "";
        // * 广告最近更新时间
        public String reportdate = "";
        // * 广告商自定义样式标题
        public String adtitle3 = "";
        // * 流量分配比重:AD流量分配比例，范围0 ～ 10，表示百分比
        public int limitportion = 0;
        // * 广告提供商:AD的来源
        public String adsource = "";
        // * jssdk机考开关
        public int jsswitch = 0;
        // * adx优先级
        public int adxpriority = 0;
        // * jssdk优先级
        public int jspriority = 0;
        // * 补充位优先级
        public int adpriority = 0;
        // * 有效投放时间范围
        public List<Object> validtime = new ArrayList();
        // * 自有广告商图标
        public String iconurl = "";
        // * 自有广告商标题
        public String tasktitle = "";
        public int bbb = 0;
        // * 是否已安装
        public int is_installed = 0;
        // * 自有的机考数据
        public List<Object> imglist = new ArrayList();
        /**
         * An int here, while Input.skuid is a String; nothing in this file converts between them.
         */
        public int skuid = 0;

        /**
         * A new ListItem already holds an empty Creativemeta, which in turn holds an empty
         * Adtracking. So a chained read such as item.creativemeta.adtracking.install yields "" on
         * a fresh object instead of throwing.
         */
        public static class Creativemeta implements Serializable {
            // * 创意类型0未知 1普通创意 2WKG广告创意
            public int advertype = 0;
            // * 广告标题
            public String adtitle = "";
            // * 广告解读
            public String subtitle = "";
            // * 普通创意：广告点击跳转地址 WKG创意：广告落地页地址
            public String adurl = "";
            // * App包名
            public String apppkgname = "";
            // * 应用APPID
            public String appid = "";
            // * App跟踪链接
            public Adtracking adtracking = new Adtracking();
            // * GDT主动下载时需要的url
            public String gdt_downloadurl = "";
            // * GDT主动下载类型
            public int gdt_interact_type = 0;

            /**
             * Each tracking point appears both as a single String (begindownload, finishdownload,
             * install) and as a similarly named List<String> below. This class does not keep the
             * two forms consistent, so a reader has to choose which one to consult.
             */
            public static class Adtracking implements Serializable {
                // * 下载开始监听地址
                public String begindownload = "";
                // * 下载完成监听地址
                public String finishdownload = "";
                // * 安装完成监听地址
                public String install = "";
                public List<String> begindownloads = new ArrayList();
                public List<String> finishdownloads = new ArrayList();
                public List<String> installs = new ArrayList();
            }
        }

        /**
         * Attached to every new ListItem through its deeplink field. Its strings start empty and
         * evokefailurl starts as an empty list, so an item without deeplink data still reads as
         * empty values rather than null.
         */
        public static class Deeplink implements Serializable {
            // * 唤起第三方
            public String deeplinkurl = "";
            // * 跳转fallback
            public String fallbackurl = "";
            // * 唤起失败后的上报
            public List<String> evokefailurl = new ArrayList();
            // * adx逻辑上报url
            public String posturl = "";
            // * 透传数据
            public String extra = "";
        }

        /**
         * Both lists start empty on a new instance. Like the other holders in this file, the class
         * has no behaviour beyond storing them.
         */
        public static class Shareclick implements Serializable {
            // * 分享点击第三方上报地址
            public List<String> shareposturl = new ArrayList();
            // * 领取成功的上报地址
            public List<String> sharecmposturl = new ArrayList();
        }
    }
}
