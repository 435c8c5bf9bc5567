/*
 * Rewrites request URLs to other hosts by matching the URL path against ordered lists of prefix
 * rules. switchUrl tries three lists in turn: live rules re-read from storage on every call, front
 * rules cached in memory, and built-in default rules that apply only to hosts containing
 * hostKeyword. The first rule whose pattern prefixes the path supplies the new host. For certain
 * staging hosts, rewriteHost derives that host through domainSuffixMap. Rules come from a network
 * config fetched by loadRules, are stored as a flat '#'/'*' string via serializeRules, and are
 * read back with parseRules. initDns separately configures an HttpDNS client once per process.
 */
package com.syronix.airclass.live.ping;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Request;
import com.baidu.bdhttpdns.BDHttpDns;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.Reqctrl;
import com.baidu.homework.common.net.model.v1.Reqctrl.CfgItem;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.request.HwRequest;
import com.syronix.common.datastorage.DataStorage;
import com.syronix.common.logger.TagLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HostSwitch {

    /**
     * Overwritten by getLiveRules from storage on each switchUrl call, so storage, not this field,
     * decides what applies.
     */
    private static List<CfgItem> liveRules = new ArrayList<>();
    /**
     * In-memory cache filled by saveRules, or lazily from storage when null or empty.
     */
    private static List<CfgItem> frontRules = new ArrayList<>();
    /**
     * Built once in the static block and consulted only when the host contains hostKeyword.
     */
    private static List<CfgItem> defaultRules = new ArrayList<>();

    /**
     * Marks hosts eligible for default and staging rewriting, and is the substring rewriteHost
     * replaces with the rule's first label.
     */
    private static String hostKeyword = "www";

    public static final TagLogger logger = new TagLogger("HostSwitch", true);


    /**
     * Keyed by the last two dot-separated parts of a rule domain; the value is the staging suffix
     * substituted into the host.
     */
    private static Map<String, String> domainSuffixMap = new HashMap<String, String>();

    static {
        domainSuffixMap.put("", "-e.stagehost");
        domainSuffixMap.put("apphost.example", "-z.stagehost");
        domainSuffixMap.put("", "-dd.stagehost");
        domainSuffixMap.put("", "-cc.stagehost");
        domainSuffixMap.put("authhost.example", "-lbt.stagehost");

        // Within a list, rules are tried in insertion order and the first matching one wins, so
        // the add order below sets precedence.
        CfgItem cfgItem1 = new CfgItem();
        CfgItem cfgItem2 = new CfgItem();
        CfgItem cfgItem3 = new CfgItem();
        CfgItem cfgItem4 = new CfgItem();
        CfgItem cfgItem5 = new CfgItem();
        CfgItem cfgItem6 = new CfgItem();
        CfgItem cfgItem7 = new CfgItem();
        CfgItem cfgItem8 = new CfgItem();

        cfgItem1.domain = "";
        cfgItem1.patterns.add("/stucenter/");
        cfgItem1.patterns.add("/discovery/");
        cfgItem1.patterns.add("/goods/");
        cfgItem1.patterns.add("/medusa/");
        cfgItem1.patterns.add("/homepage/");

        cfgItem2.domain = "";
        cfgItem2.patterns.add("/frontcourse/");
        cfgItem2.patterns.add("/liveme/");
        cfgItem2.patterns.add("/tethysui/");
        cfgItem2.patterns.add("/liveui/");

        cfgItem3.domain = "napi.apphost.example";
        cfgItem3.patterns.add("/napi/");

        cfgItem4.domain = "passport.authhost.example";
        cfgItem4.patterns.add("/session/");

        cfgItem5.domain = "";
        cfgItem5.patterns.add("/jxconf/");
        cfgItem5.patterns.add("/course/cloud/reqctrl");

        cfgItem6.domain = "";
        cfgItem6.patterns.add("/stallman/");
        cfgItem6.patterns.add("/logistics/");
        cfgItem6.patterns.add("/handwrite/");
        cfgItem6.patterns.add("/sodium/");
        cfgItem6.patterns.add("/learning/");

        cfgItem7.domain = "";
        cfgItem7.patterns.add("/pluto/app/antispam");
        cfgItem7.patterns.add("/pluto/app/popstatus");

        defaultRules.add(cfgItem1);
        defaultRules.add(cfgItem2);
        defaultRules.add(cfgItem3);
        defaultRules.add(cfgItem4);
        defaultRules.add(cfgItem5);
        defaultRules.add(cfgItem6);
        defaultRules.add(cfgItem8);
        defaultRules.add(cfgItem7);
    }

    /**
     * Once set, later initDns calls do nothing, even with different credentials.
     */
    static boolean dnsInitialized = false;
    public static void initDns(Context context, String dnsAccoutId, String dnsAccountSecret) {
        if (!dnsInitialized) {
            ArrayList<String> preResolveHosts = new ArrayList<String>();
            configureDns(context.getApplicationContext(), dnsAccoutId, dnsAccountSecret, preResolveHosts);
            dnsInitialized = true;
        }
    }

    public static String switchUrl(String url) {

        // In debuggable builds a stored flag can turn rewriting off; its default of true keeps
        // rewriting on.
        if (LiveCommonManager.isDebuggable() && !DataStorage.getBooleanWithDefault("debugview_key_double_cloud", true)) {
            return url;
        }

        Uri uri = null;
        String path = "";
        // If parsing throws, uri stays null and the original url is returned below.
        try {
            uri = Uri.parse(url);
            path = uri.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //如果path为空，直接返回原url
        if (uri == null || TextUtils.isEmpty(path)) {
            return url;
        }

        String host = uri.getHost();
        String result = "";

        //课中匹配
        result = rewriteByRules(url, getLiveRules(), path, host);
        if (!TextUtils.isEmpty(result)) {
            logSwitch(url, result, true, "");
            return result;
        }

        //前课匹配
        result = rewriteByRules(url, getFrontRules(), path, host);
        if (!TextUtils.isEmpty(result)) {
            logSwitch(url, result, true, "");
            return result;
        }
        //默认规则，不是 www 直接返回
        if (host == null || !host.contains(hostKeyword)) {
            return url;
        }
        //默认规则匹配
        result = rewriteByRules(url, defaultRules, path, host);
        if (!TextUtils.isEmpty(result)) {
            logSwitch(url, result, true, "");
            return result;
        }
        return url;
    }

    /**
     * 规则匹配
     *
     * @param rules
     * @param path
     * @param originalHost
     * @return
     */
    private static String rewriteByRules(String originalUrl, List<CfgItem> rules, String path, String originalHost) {
        // A null list means no rules of that kind; the result is then the empty string, which
        // switchUrl treats as no match.
        if (rules != null) {
            //遍历规则
            for (CfgItem rule : rules) {
                //规则为空，直接进行下一轮迭代
                if (rule == null || TextUtils.isEmpty(rule.domain)) {
                    continue;
                }
                boolean isMatched = false;
                //遍历匹配规则
                if (rule.patterns != null) {
                    for (String pattern : rule.patterns) {
                        // Plain prefix test on the path: "/napi/v1/user" matches the pattern
                        // "/napi/".
                        if (!TextUtils.isEmpty(pattern) && (path.startsWith(pattern))) {
                            isMatched = true;
                            break;
                        }
                    }
                }
                //命中规则
                if (isMatched) {
                    try {
                        String newHost = rule.domain;
                        // Only hosts that isNewEnvUrl recognises get a derived host; any other
                        // host takes the rule domain as is.
                        if (isNewEnvUrl(originalHost)) {
                            String[] split = rule.domain.split("[.]");
                            // For domain "napi.apphost.example" the parts are napi, apphost and
                            // example, giving suffixKey "apphost.example" and first label "napi".
                            String suffixKey = split[1].concat(".").concat(split[2]);
                            if (domainSuffixMap.containsKey(suffixKey)) {
                                //新的环境方式
                                newHost = rewriteHost(originalHost, suffixKey, split[0]);
                                logger.e("HostSwitch", originalHost + " newHost = " + newHost);
                            } else {
                                newHost = rule.domain;
                                logger.e("HostSwitch", originalHost + " newHost = " + newHost);
                            }
                        } else {
                            logger.e("HostSwitch", "非新环境方式 " + "originalHost = " + originalHost + " newHost = " + newHost);
                        }
                        // String.replace swaps every occurrence of the original host in the whole
                        // URL, not only in the authority.
                        return originalUrl.replace(originalHost, newHost);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return "";

    }

    /**
     * -e -z -lbt
     *
     * @param host
     * @return
     */
    private static boolean isNewEnvUrl(String host) {
        // A host lacking hostKeyword is never treated as a staging host, whatever its suffix.
        if (!host.contains(hostKeyword)) {
            return false;
        }
        if (host.contains("-e.stagehost") || host.contains("-z.stagehost") || host.contains("-lbt.stagehost")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 重写host
     *
     * @param originalHost
     * @param suffixKey
     * @param replaceKey
     * @return
     */
    private static String rewriteHost(String originalHost, String suffixKey, String replaceKey) {
        String replaceSuffix = domainSuffixMap.get(suffixKey);
        // Traced with host "www-e.stagehost.test", key "apphost.example" and replaceKey "napi":
        // the suffix is "-z.stagehost", replacing "www" gives "napi-e.stagehost.test", and the
        // branch below yields "napi-z.stagehost.test".
        String newHost = originalHost.replace(hostKeyword, replaceKey);

        // Only the first of the three suffixes found, checked in this order, is replaced.
        if (newHost.contains("-e.stagehost")) {
            newHost = newHost.replace("-e.stagehost", replaceSuffix);
        } else if (newHost.contains("-z.stagehost")) {
            newHost = newHost.replace("-z.stagehost", replaceSuffix);
        } else if (newHost.contains("-lbt.stagehost")) {
            newHost = newHost.replace("-lbt.stagehost", replaceSuffix);
        }

        return newHost;
    }

    /**
     * Clears stored live rules, then fetches with isFront true, so a successful response replaces
     * the front rules. No callback is passed, so the outcome is not reported.
     */
    public static void loadRules(Context context, String rid) {
        clearLiveRules();
        fetchConfig(context, Reqctrl.FrontInput.buildInput(rid), null, true);
    }

    private static Request<?> fetchConfig(Context context, InputBase input, final ResultCallback callback, final boolean isFront) {
        return HwRequest.request(context, input, new FileDownloader.DownloadSuccessListener<Reqctrl>() {
            @Override
            public void onResponse(Reqctrl response) {
                saveRules(response.cfg, isFront);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }, new FileDownloader.ErrorListener() {
            @Override
            public void onErrorResponse(NetError netError) {
                // saveRules returns at once on null, so on failure the previous rules and stored
                // string stay in place.
                saveRules(null, isFront);
                if (callback != null) {
                    callback.onFailure(netError);
                }
            }
        });
    }

    private static void saveRules(List<CfgItem> cfgItems, boolean isFront) {
        if (cfgItems == null) {
            return;
        }

        if (isFront) {
            // The response list is kept by reference and also serialized, so getFrontRules can
            // rebuild it from storage when the in-memory list is empty.
            frontRules = cfgItems;
            DataStorage.putString(FRONT_DATA_STORAGE_KEY, serializeRules(frontRules));
        } else {
            // An extra rule is appended to the response list itself before it is stored.
            liveRules = cfgItems;
            CfgItem cfgItem = new CfgItem();
            cfgItem.patterns.add("/charon/ajax/picture");
            cfgItem.domain = "";
            liveRules.add(cfgItem);
            DataStorage.putString(LIVE_DATA_STORAGE_KEY, serializeRules(liveRules));
        }
    }

    public static void clearLiveRules() {
        logger.e("HostSwitch", "清理课中规则");
        // Only storage is cleared. Because getLiveRules reparses storage on each call, the live
        // step matches nothing from the next switchUrl on, though the field still holds the old
        // list until then.
        DataStorage.putString(LIVE_DATA_STORAGE_KEY, "");
    }

    private static final String LIVE_DATA_STORAGE_KEY = "live_rule";
    private static final String FRONT_DATA_STORAGE_KEY = "front_rule";

    private static List<CfgItem> getLiveRules() {
        // An empty stored string parses to null, so this returns null and the live step is
        // skipped.
        liveRules = parseRules(DataStorage.getString(LIVE_DATA_STORAGE_KEY));
        if (liveRules != null && liveRules.size() != 0) {
            return liveRules;
        } else {
            logger.d("HostSwitch", "课中规则为空");
            return null;
        }
    }

    private static List<CfgItem> getFrontRules() {
        // Storage is read only when the cache is empty; once filled, later storage writes from
        // other paths are not seen.
        if (frontRules == null || frontRules.size() == 0) {
            frontRules = parseRules(DataStorage.getString(FRONT_DATA_STORAGE_KEY));
        }
        if (frontRules != null) {
            return frontRules;
        } else {
            logger.d("HostSwitch", "课前规则为空");
            return null;
        }
    }

    public static void setHostKeyword(String hostKeyword) {
        HostSwitch.hostKeyword = hostKeyword;
    }

    public interface ResultCallback {
        void onSuccess();

        void onFailure(NetError netError);
    }


    /**
     * 配置HttpDNS参数
     */
    private static void configureDns(Context context, String dnsAccoutId, String dnsAccountSecret,
                                     ArrayList<String> preResolveHosts) {
        // 创建HttpDns对象
        BDHttpDns httpDns = BDHttpDns.getService(context.getApplicationContext());
        httpDns.setLogEnable(false);
        try {
            httpDns.setAccountID(dnsAccoutId);
            httpDns.setSecret(dnsAccountSecret);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        httpDns.setHttpsRequestEnable(true);
        httpDns.setNetworkSwitchPolicy(true, true);
        httpDns.setCachePolicy(BDHttpDns.CachePolicy.POLICY_TOLERANT);
        httpDns.setPreResolveHosts(preResolveHosts);
    }

    private static void logSwitch(String originalUrl, String resUrl, boolean isDebug, String type) {
        Boolean hasChanged = false;
        // When either URL is empty, hasChanged stays false and the URL is logged as unchanged.
        if (!TextUtils.isEmpty(originalUrl) && !TextUtils.isEmpty(resUrl)) {
            hasChanged = !originalUrl.equals(resUrl);
        }

        String prefix = isDebug ? "" : "";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(prefix + type + "");
        // Changed URLs are logged at error level, unchanged ones at debug level.
        if (hasChanged) {
            stringBuilder.append("改变，originalUrl = " + originalUrl + ", resUrl = " + resUrl);
            logger.e("HostSwitch", stringBuilder.toString());
        } else {
            if (originalUrl.startsWith("http") || originalUrl.startsWith("")) {
                stringBuilder.append("" + originalUrl + ", resUrl = " + resUrl);
                logger.d("HostSwitch", stringBuilder.toString());
            }

        }
    }

    public static String serializeRules(List<CfgItem> rules) {
        if (rules == null || rules.size() == 0) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (CfgItem item : rules) {
            stringBuilder.append("#" + item.domain + "*");
            for (String s : item.patterns) {
                stringBuilder.append(s + "*");
            }
        }

        return stringBuilder.toString();
    }

    public static List<CfgItem> parseRules(String rawRules) {
        if (TextUtils.isEmpty(rawRules)) {
            return null;
        }

        List<CfgItem> cfgItems = new ArrayList<>();

        // The leading '#' yields an empty first piece, which becomes a rule with no domain;
        // rewriteByRules skips it.
        String[] eachCfg = rawRules.split("#");
        for (String single : eachCfg) {
            CfgItem cfgItem = new CfgItem();
            cfgItem.patterns = new ArrayList<>();
            String[] split = single.split("[*]");
            for (int t = 0; t < split.length; t++) {
                if (t == 0) {
                    cfgItem.domain = split[t];
                } else {
                    cfgItem.patterns.add(split[t]);
                }
            }
            cfgItems.add(cfgItem);
        }

        return cfgItems;
    }
}
