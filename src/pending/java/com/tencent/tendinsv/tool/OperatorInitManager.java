/*
 * Runs the SDK's one-time setup through a single shared instance. init stores the context and app
 * id, sets up the helper tasks with the same executor and clears cached state when the stored SDK
 * version differs. initInBackground then runs startInit on that executor unless a run is already
 * marked in progress. startInit either answers from the SpHelper cache, when an earlier run
 * succeeded for the same app id, or calls requestDeviceInfo, which signs the device fields and
 * sends them via sendOperatorRequest. The reply goes through handleInitResult into saveInitConfig,
 * which stores per-carrier ids, keys, flags, timeouts and switches, then reports through the
 * InitCallbacks made by startInit; initCtAuth reads the stored ctcc id and key afterwards.
 */
package com.tencent.tendinsv.tool;

import android.content.Context;
import android.os.SystemClock;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.TraceLogger;

import com.tencent.tendinsv.SdkConfig;
import com.tencent.tendinsv.callback.InitReporter;
import com.tencent.tendinsv.callback.ResultReporter;
import com.tencent.tendinsv.core.SdkContext;
import com.tencent.tendinsv.listener.InitCallbacks;
import com.tencent.tendinsv.network.HttpRequester;
import com.tencent.tendinsv.network.InitParamsBuilder;
import com.tencent.tendinsv.network.RequestCallback;
import com.tencent.tendinsv.utils.CryptoHelper;
import com.tencent.tendinsv.utils.InitTaskFactory;
import com.tencent.tendinsv.utils.NetworkNsvChecker;
import com.tencent.tendinsv.utils.NsvLogger;
import com.tencent.tendinsv.utils.RandomUtils;
import com.tencent.tendinsv.utils.ResponseJsonUtils;
import com.tencent.tendinsv.utils.SpHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class OperatorInitManager {

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a half-built instance through this field.
     */
    private static volatile OperatorInitManager instance;
    /**
     * Replaced by a new InitReporter on each startInit; the request callbacks read this field when
     * they fire, so they report through the most recent one.
     */
    private InitCallbacks initCallbacks;
    private Map<String, Object> params;
    private Context context;
    private String appId;
    private int processCount;
    /**
     * Executor supplied by init; it runs the initBackground runnable and is also handed to
     * AuthTask, CmccReportTask and StatTask.
     */
    private ExecutorService taskExecutor;
    /**
     * Created lazily in initInBackground and rebuilt whenever it is null or has been shut down.
     */
    private ExecutorService threadPool;

    /**
     * Double-checked locking: the unsynchronized check avoids the lock once the instance exists,
     * and the second check inside the lock stops two racing threads from each creating one.
     */
    public static OperatorInitManager getInstance() {
        if (instance == null) {
            synchronized (OperatorInitManager.class) {
                if (instance == null) {
                    instance = new OperatorInitManager();
                }
            }
        }
        return instance;
    }


    /**
     * Builds the request body through InitParamsBuilder; the MD5 signature is added under "sign"
     * only when serverMode is 0, so in the backup mode the empty signMd5 is never sent.
     */
    private Map<String, Object> buildParams(String sign, String randoms, String packagename, String signMd5, String device) {
        Map<String, Object> params = InitParamsBuilder.getInstance().build(sign, appId, randoms,
                packagename, device);
        if (SdkConfig.serverMode == 0)
            params.put("sign", signMd5);
        return params;
    }

    /**
     * Collects the fields the signature covers; the local map is not sent itself and only feeds
     * CryptoHelper.getSign, keyed with md5(appId), so changing any key or value here changes the
     * signature.
     */
    private void requestDeviceInfo(final int processName, long call_start_uptime_Mills, long call_start_timestamp, long call_init_uptime_Mills) {
        // A fresh random string per call, so every request and its signature differ even for the
        // same device.
        String randoms = RandomUtils.randomString();
        String packagename = DeviceInfoHelper.getInstance().getPackageName(context);
        String sign = DeviceInfoHelper.getInstance().getAppChannel(context);
        // Joined with "|" in brand, OS version, model order, for example "brandX|10|modelY".
        String device = DeviceInfoHelper.getInstance().getDeviceBrand() + "|" + DeviceInfoHelper.getInstance().getOsVersion() + "|" + DeviceInfoHelper.getInstance().getDeviceModel();
        String signMd5 = "";
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appId", appId);
        map.put("client", "2");
        map.put("bundleld", "");
        map.put("packageName", packagename);
        map.put("randoms", randoms);
        map.put("device", device);
        map.put("version", "2.4.5.0");
        map.put("packageSign", sign);
        if (SdkConfig.serverMode == 0)
            signMd5 = CryptoHelper.getSign(map, CryptoHelper.md5(appId));
        // Only the raw values and the finished signature travel on; the map stays local.
        sendOperatorRequest(sign, randoms, packagename, signMd5, processName, device, call_start_uptime_Mills, call_start_timestamp, call_init_uptime_Mills);

    }

    /**
     * Picks the endpoint with createRequester, then routes a reply to handleInitResult and a
     * transport failure to initFailed with code 1007 and the requester's message.
     */
    private void sendOperatorRequest(String sign, String randoms, String packagename, String signMd5, final int processName, String device, long call_start_uptime_Mills, long call_start_timestamp, long call_init_uptime_Mills) {
        createRequester().request(buildParams(sign, randoms, packagename, signMd5, device), new RequestCallback() {

            @Override
            public void onSuccess(String result) {
                // Anything thrown while parsing or saving the reply, including JSONException and
                // NumberFormatException, ends up as code 1014 instead of escaping the callback.
                try {
                    handleInitResult(result, processName, call_start_uptime_Mills, call_start_timestamp, call_init_uptime_Mills);
                } catch (Exception e) {
                    handleOperatorException(e, processName, call_start_uptime_Mills, call_start_timestamp, call_init_uptime_Mills);
                }
            }

            @Override
            public void onFailure(String result, String message) {
                initCallbacks.initFailed(1007, 1007, "getOperatorInfo()__onFailure==" + message, message, processName, call_start_uptime_Mills, call_start_timestamp, call_init_uptime_Mills);

            }
        }, false, "");
    }

    /**
     * Shared handler for reply-processing errors; it logs the stack trace and reports 1014 with
     * the exception's simple class name as the short reason.
     */
    private void handleOperatorException(Exception e, int processName, long call_start_uptime_Mills, long call_start_timestamp, long call_init_uptime_Mills) {
        e.printStackTrace();
        NsvLogger.error("ExceptionNSVTask", "getOperatorData Exception", e);
        initCallbacks.initFailed(1014, 1014, "getOperatorData--Exception_e=" + e.toString(), e.getClass().getSimpleName(), processName, call_start_uptime_Mills, call_start_timestamp, call_init_uptime_Mills);
    }

    /**
     * Checks the reply in a fixed order and stops at the first failure: blank text gives 1019, a
     * retCode other than "0" gives 1019 with that retCode as the second code, and a missing "data"
     * object gives 1002.
     */
    private void handleInitResult(String result, int processName, long call_start_uptime_Mills, long call_start_timestamp, long call_init_uptime_Mills) throws JSONException {
        NsvLogger.debug("ProcessNSVLogger", "initStart params", params, "\nresult==", result);
        if (ResponseJsonUtils.isBlank(result)) {
            initCallbacks.initFailed(1019, 1019, "result isEmpty", "result isNotEmpty", processName, call_start_uptime_Mills, call_start_timestamp, call_init_uptime_Mills);
            return;
        }
        // Text that is not a JSON object throws JSONException here, which the onSuccess catch
        // turns into 1014.
        JSONObject object = new JSONObject(result);
        String retCode = object.optString("retCode");
        if (!"0".equals(retCode)) {
            // retCode is parsed as an int; an absent retCode becomes "" through optString,
            // parseInt throws, and the caller reports 1014 rather than 1019.
            initCallbacks.initFailed(1019, Integer.parseInt(retCode), result, "retCode failed", processName, call_start_uptime_Mills, call_start_timestamp, call_init_uptime_Mills);
            return;
        }
        JSONObject data = object.optJSONObject("data");
        if (data == null) {
            initCallbacks.initFailed(1002, 1002, result, "data isEmpty", processName, call_start_uptime_Mills, call_start_timestamp, call_init_uptime_Mills);
            return;
        }
        saveInitConfig(data, processName, call_start_uptime_Mills, call_start_timestamp, call_init_uptime_Mills);
    }

    /**
     * optString yields "" for absent keys. The carrier ids and keys, appId and accOff are always
     * written, even when empty, while most later fields are written only when non-empty, so older
     * stored values survive. Values are stored one at a time, so a parse error partway leaves the
     * earlier keys written and initResult unchanged.
     */
    private void saveInitConfig(JSONObject data, int processName, long call_start_uptime_Mills, long call_start_timestamp, long call_init_uptime_Mills) {
        String cmccAppid = data.optString("cmccAppid");
        String cmccAppkey = data.optString("cmccAppkey");
        String cuccAppid = data.optString("cuccAppid");
        String cuccAppkey = data.optString("cuccAppkey");
        String ctccAppid = data.optString("ctccAppid");
        String ctccAppkey = data.optString("ctccAppkey");
        // This local shadows the appId field; the stored "appId" is the server's value, while
        // startInit compares the field against "clientAppId".
        String appId = data.optString("appId"); //APPID
        String reportFlag = data.optString("reportFlag");
        String reportCount = data.optString("reportCount");
        String reportMax = data.optString("reportMax");
        String cmccPreFlag = data.optString("cmccPreFlag");
        String cuccPreFlag = data.optString("cuccPreFlag");
        String ctccPreFlag = data.optString("ctccPreFlag");
        String initFlag = data.optString("initFlag");
        String authPageFlag = data.optString("authPageFlag");
        String preFailFlag = data.optString("preFailFlag");
        String ispStatus = data.optString("ispStatus");
        String channel = data.optString("channel");
        String cuccControl = data.optString("cuccControl");
        String accOff = data.optString("accOff");
        String pks = data.optString("pks");
        String accountFlag = data.optString("accountFlag");
        String ns = data.optString("ns");
        String simc = data.optString("simc");
        String backrp = data.optString("backrp");
        String rptDly = data.optString("rptDly");
        // An uptime-based stamp; startInit subtracts it from SystemClock.uptimeMillis() to decide
        // when the cached config is stale.
        SpHelper.put(context, "initTimestart", SystemClock.uptimeMillis());
        SpHelper.put(context, "cmccAppid", cmccAppid);
        SpHelper.put(context, "cmccAppkey", cmccAppkey);
        SpHelper.put(context, "ctccAppid", ctccAppid);
        SpHelper.put(context, "ctccAppkey", ctccAppkey);
        SpHelper.put(context, "cuccAppid", cuccAppid);
        SpHelper.put(context, "cuccAppkey", cuccAppkey);
        SpHelper.put(context, "appId", appId);
        // accOff is stored from every answer, so a later answer without "1" clears the flag. When
        // it is "1" the method stops before initResult is set true, so the cache path is not taken
        // next time unless an earlier success left it true; a cached start then reports 1032.
        SpHelper.put(context, "accOff", accOff);
        if (ResponseJsonUtils.isNotEmpty(accOff) && "1".equals(accOff)) {
            initCallbacks.initFailed(1032, 1032, "用户被禁用", "check_error", processName, call_start_uptime_Mills, call_start_timestamp, call_init_uptime_Mills);
            return;
        }
        if (ResponseJsonUtils.isNotEmpty(rptDly))
            SpHelper.put(context, "rptDly", rptDly);
        if (ResponseJsonUtils.isNotEmpty(backrp))
            SpHelper.put(context, "backrp", backrp);
        if (ResponseJsonUtils.isNotEmpty(ns))
            SpHelper.put(context, "ns", ns);
        if (ResponseJsonUtils.isNotEmpty(simc))
            SpHelper.put(context, "simc", simc);
        if (ResponseJsonUtils.isNotEmpty(accountFlag))
            SpHelper.put(context, "accountFlag", accountFlag);
        // Expected as comma-separated integers for init, phone-info and auth timeouts; for example
        // "5,4,4" stores initTimeOut 5 and, when no custom timeout is set, 4 and 4.
        String sto = data.optString("sto");
        if (ResponseJsonUtils.isNotEmpty(sto) && sto.contains(",")) {
            String[] stoArray = sto.split(",");
            String initTimeOut = stoArray[0];//初始化超时时间
            String phoneInfoTimeOut = stoArray[1];//预取号超时时间
            String authTimeOut = stoArray[2];//拉起授权超时时间
            SpHelper.put(context, "initTimeOut", Integer.parseInt(initTimeOut));
            // A customTimeOut of -1 means none was set; any other value replaces both server
            // timeouts, while initTimeOut always comes from the server.
            if (-1 == SdkConfig.customTimeOut) {
                SpHelper.put(context, "getPhoneInfoTimeOut", Integer.parseInt(phoneInfoTimeOut));
                SpHelper.put(context, "openLoginAuthTimeOut", Integer.parseInt(authTimeOut));
            } else {
                SpHelper.put(context, "getPhoneInfoTimeOut", SdkConfig.customTimeOut);
                SpHelper.put(context, "openLoginAuthTimeOut", SdkConfig.customTimeOut);
            }
        }
        // These flags are stored as long, except reportMax as int; text that is not a number
        // throws, and the caller reports 1014 with the earlier values already saved.
        if (ResponseJsonUtils.isNotEmpty(authPageFlag))
            SpHelper.put(context, "authPageFlag", Long.parseLong(authPageFlag));
        if (ResponseJsonUtils.isNotEmpty(reportFlag))
            SpHelper.put(context, "reportFlag", Long.parseLong(reportFlag));
        if (ResponseJsonUtils.isNotEmpty(reportCount))
            SpHelper.put(context, "reportCount", Long.parseLong(reportCount));
        if (ResponseJsonUtils.isNotEmpty(reportMax))
            SpHelper.put(context, "reportMax", Integer.parseInt(reportMax));
        if (ResponseJsonUtils.isNotEmpty(cmccPreFlag))
            SpHelper.put(context, "cmccPreFlag", Long.parseLong(cmccPreFlag));
        if (ResponseJsonUtils.isNotEmpty(cuccPreFlag))
            SpHelper.put(context, "cuccPreFlag", Long.parseLong(cuccPreFlag));
        if (ResponseJsonUtils.isNotEmpty(ctccPreFlag))
            SpHelper.put(context, "ctccPreFlag", Long.parseLong(ctccPreFlag));
        //存储重新初始化时间间隔，单位秒
        SpHelper.put(context, "initFlag", (ResponseJsonUtils.isBlank(initFlag) || "0".equals(initFlag)) ? 3600L : Long.parseLong(initFlag));
        if (ResponseJsonUtils.isNotEmpty(preFailFlag))
            SpHelper.put(context, "preFailFlag", Long.parseLong(preFailFlag));
        // When the server sends no pks, a fixed built-in value is stored, so later readers of
        // "pks" always find something.
        if (ResponseJsonUtils.isNotEmpty(pks))
            SpHelper.put(context, "pks", pks); //服务端下发的pks
        else
            SpHelper.put(context, "pks", "0MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJaqWkyQhbQ6EbYBFaxhfblDc3wmzSV27D/CncV6b1dG9DW/9rPqKLP9TvpcxA8OTgQR/WZ1YKwtcHJurR83spkCAwEAAQ==");
        if (ResponseJsonUtils.isNotEmpty(cuccControl))
            SpHelper.put(context, "cuccControl", cuccControl); //cucc 控制开关
        // Runs before initResult is set, so a reset triggered by a changed switch happens before
        // success is reported.
        applySwitches(ispStatus, channel);

        // Passes true because this reply succeeded; startInit makes the same call with the cached
        // result first.
        NetworkNsvChecker.getInstance().checkMobileNetwork(context, true, processName, call_start_uptime_Mills, call_start_timestamp, call_init_uptime_Mills);
        // The only place initResult becomes true; together with a matching clientAppId it lets the
        // next startInit use the cache.
        SpHelper.put(context, "initResult", true);
        initCallbacks.initSuccessed(1022, 1022, "初始化成功", "初始化成功", processName, call_start_uptime_Mills, call_start_timestamp, call_init_uptime_Mills);
    }


    /**
     * Each switch is one digit. ispStatus "101" gives cmcc 1, cucc 0, ctcc 1, and channel "10"
     * gives cuccShenQiu 1, ctccShenQiu 0. A changed value against the cache resets ResultReporter
     * before the new values are stored. A missing or too-short string stores all zeros without a
     * reset, and a non-digit character throws, which ends as 1014.
     */
    private void applySwitches(String ispStatus, String channel) {
        //运营商总开关
        if (ResponseJsonUtils.isNotEmpty(ispStatus) && ispStatus.length() >= 3) {
            int cmccSwitch = Integer.parseInt(String.valueOf(ispStatus.charAt(0)));
            int cuccSwitch = Integer.parseInt(String.valueOf(ispStatus.charAt(1)));
            int ctccSwitch = Integer.parseInt(String.valueOf(ispStatus.charAt(2)));
            // Cached values default to 1 here but to 0 for the detailed switches below, so a first
            // reply of "111" causes no reset while "000" does.
            int cmccSwitch_cache = SpHelper.get(context, "cmccSwitch", 1);
            int cuccSwitch_cache = SpHelper.get(context, "cuccSwitch", 1);
            int ctccSwitch_cache = SpHelper.get(context, "ctccSwitch", 1);
            if (cmccSwitch_cache != cmccSwitch
                    || cuccSwitch_cache != cuccSwitch
                    || ctccSwitch_cache != ctccSwitch) {
                ResultReporter.getInstance().reset(context);
            }
            SpHelper.put(context, "cmccSwitch", cmccSwitch);
            SpHelper.put(context, "cuccSwitch", cuccSwitch);
            SpHelper.put(context, "ctccSwitch", ctccSwitch);
        } else {
            SpHelper.put(context, "cmccSwitch", 0);
            SpHelper.put(context, "cuccSwitch", 0);
            SpHelper.put(context, "ctccSwitch", 0);
        }

        //运营商详细开关
        if (ResponseJsonUtils.isNotEmpty(channel) && (channel.length() >= 2)) {
            int cucc2 = Integer.parseInt(String.valueOf(channel.charAt(0)));
            int ctcc2 = Integer.parseInt(String.valueOf(channel.charAt(1)));
            int cucc2_cache = SpHelper.get(context, "cuccShenQiu", 0);
            int ctcc2_cache = SpHelper.get(context, "ctccShenQiu", 0);
            if (cucc2 != cucc2_cache
                    || ctcc2 != ctcc2_cache) {
                ResultReporter.getInstance().reset(context);
            }
            SpHelper.put(context, "cuccShenQiu", cucc2);
            SpHelper.put(context, "ctccShenQiu", ctcc2);
        } else {
            SpHelper.put(context, "cuccShenQiu", 0);
            SpHelper.put(context, "ctccShenQiu", 0);
        }
    }

    /**
     * A blank or different stored version records the current one and sets initFlag to 0 and
     * initResult to false; that forces the next startInit onto the network path.
     */
    private void clearInitState(String reportFlag, String curSdkVersion) {
        if (ResponseJsonUtils.isBlank(reportFlag) || !curSdkVersion.equals(reportFlag)) {
            SpHelper.put(context, "sdkVersion", curSdkVersion);
            SpHelper.put(context, "initFlag", 0L);
            SpHelper.put(context, "initResult", false);
        }
    }

    /**
     * clearInitState writes the new version before the check below, but the check uses the value
     * read earlier, so ResultReporter is still reset on the first run or a version change.
     */
    private void checkSdkVersion() {
        String reportFlag = SpHelper.get(context, "sdkVersion", "");
        String curSdkVersion = "2.4.5.0";
        clearInitState(reportFlag, curSdkVersion);
        if (ResponseJsonUtils.isBlank(reportFlag) || !curSdkVersion.equals(reportFlag)) {
            ResultReporter.getInstance().reset(context);
        }
    }

    /**
     * The same serverMode flag also decides in buildParams and requestDeviceInfo whether a
     * signature is computed and sent, so endpoint and signing always change together.
     */
    private HttpRequester createRequester() {
        if (SdkConfig.serverMode == 0)
            return new HttpRequester(SdkConfig.initUrl, context);
        else
            return new HttpRequester(SdkConfig.backupInitUrl, context);
    }


    /**
     * call_init_uptime_Mills is taken on entry, and all three timestamps are passed to every
     * callback so reports can measure each stage.
     */
    public void startInit(final int processName, long call_start_uptime_Mills, long call_start_timestamp) {
        long call_init_uptime_Mills = SystemClock.uptimeMillis();
        try {
            NsvLogger.info("ProcessNSVLogger", "initStart processName", processName);
            SdkConfig.initState.set(SdkConfig.initRunningState);
            initCallbacks = new InitReporter(context);
            boolean initResult = SpHelper.get(context, "initResult", false);
            // Checks the mobile network with the cached result before the app id is validated, so
            // it runs even when init then fails with 1016.
            NetworkNsvChecker.getInstance().checkMobileNetwork(context, initResult, processName, call_start_uptime_Mills, call_start_timestamp, call_init_uptime_Mills);
            String cache_appid = SpHelper.get(context, "appId", "");
            String clientAppId = SpHelper.get(context, "clientAppId", "");//判断客户端两次初始化时的appId是否改变了
            if (ResponseJsonUtils.isBlank(appId)) {
                initCallbacks.initFailed(1016, 1016, "AppId为空", "check_error", processName, call_start_uptime_Mills, call_start_timestamp, call_init_uptime_Mills);
                return;
            }
            // The cache is used only if an earlier init succeeded, an app id is stored and the
            // caller's app id matches the last one; switching from app id A to B goes to the
            // network path.
            if (initResult && !ResponseJsonUtils.isBlank(cache_appid) && appId.equals(clientAppId)) {
                // Defaulting to the current uptime gives an elapsed time of 0, so a missing stamp
                // never forces a refresh.
                long initTime = SpHelper.get(context, "initTimestart", SystemClock.uptimeMillis());
                // initFlag is in seconds. With initTime 1,000,000 ms, now 4,700,000 ms and
                // initFlag 3600, (3,700,000)/1000 = 3700 exceeds 3600 and a refresh runs.
                long initFlag = SpHelper.get(context, "initFlag", 60 * 60L);//默认一小时刷新一次配置
                String accOff = SpHelper.get(context, "accOff", "0");
                if (ResponseJsonUtils.isNotEmpty(accOff) && "1".equals(accOff)) {
                    SdkConfig.accountEnabled = false;
                    initCallbacks.initFailed(1032, 1032, "用户被禁用", "check_error", processName, call_start_uptime_Mills, call_start_timestamp, call_init_uptime_Mills);
                    // Still refreshed on the usual interval, so a re-enabled account clears the flag.
                    if ((SystemClock.uptimeMillis() - initTime) / 1000 > initFlag)
                        requestDeviceInfo(processName, call_start_uptime_Mills, call_start_timestamp, call_init_uptime_Mills);
                    return;
                }
                // Success is reported from the cache first; if a refresh runs, saveInitConfig
                // reports again with the fresh result.
                initCallbacks.initSuccessed(1022, 1022, "初始化成功", "cache", processName, call_start_uptime_Mills, call_start_timestamp, call_init_uptime_Mills);
                if ((SystemClock.uptimeMillis() - initTime) / 1000 > initFlag)
                    requestDeviceInfo(processName, call_start_uptime_Mills, call_start_timestamp, call_init_uptime_Mills);
            } else {
                // Stored before the request, so a failed request still records this app id, but
                // the cache path also needs initResult, which only a successful save sets.
                SpHelper.put(context, "clientAppId", appId);
                requestDeviceInfo(processName, call_start_uptime_Mills, call_start_timestamp, call_init_uptime_Mills);
            }
        } catch (Exception e) {
            // Catches exceptions thrown while this method runs and reports them as 1014 with the
            // exception's simple class name.
            e.printStackTrace();
            NsvLogger.error("ExceptionNSVTask", "initStart Exception", e);
            initCallbacks.initFailed(1014, 1014, "initStart--Exception_e=" + e.toString(), e.getClass().getSimpleName(), processName, call_start_uptime_Mills, call_start_timestamp, call_init_uptime_Mills);
        }
    }

    /**
     * Must run before initInBackground, startInit or initCtAuth, since they all read context and
     * appId; it also shares the executor with AuthTask, CmccReportTask and StatTask.
     */
    public void init(Context context, String appid, ExecutorService executor) {
        this.appId = appid;
        this.context = context;
        processCount = 0;
        SdkContext.init(context);
        this.taskExecutor = executor;
        AppContextHolder.init(context);
        AuthTask.getInstance().init(context, executor);
        CmccReportTask.getInstance().init(context, appId, executor);
        StatTask.getInstance().init(context, appId, executor);
        ReportTask.getInstance().init(context, appId);
        checkSdkVersion();
    }



    private OperatorInitManager() {
    }

    /**
     * getAndSet marks the state as running and returns the previous state in one atomic step, so
     * of two callers racing here only one submits the runnable.
     */
    public void initInBackground() {
        final Runnable initBackground = new Runnable() {
            @Override
            public void run() {
                // With an unbounded deque, ThreadPoolExecutor keeps queueing tasks past eight
                // threads rather than adding more, despite the large maximum.
                if (threadPool == null || threadPool.isShutdown())
                    threadPool = new ThreadPoolExecutor(8, Integer.MAX_VALUE, 120L, TimeUnit.SECONDS, new LinkedBlockingDeque());
                threadPool.execute(new InitTaskFactory().create());
                // uuid is cleared before startInit runs.
                SpHelper.put(context, "uuid", "");
                // Gives the executor thread running this task priority -20; the thread keeps it
                // for whatever it runs next.
                android.os.Process.setThreadPriority(-20);
                startInit(1, System.currentTimeMillis(), SystemClock.uptimeMillis());
            }
        };
        boolean is_in_progress = (SdkConfig.initRunningState == SdkConfig.initState.getAndSet(SdkConfig.initRunningState));
        if (!is_in_progress)
            taskExecutor.execute(initBackground);
        else
            NsvLogger.error("ExceptionNSVTask", "Initialization is in progress");
    }

    /**
     * ct SDK 初始化
     */
    public void initCtAuth() {
        // Reads the ctcc id and key stored by saveInitConfig, so before a successful save it
        // passes empty strings.
        try {
            String appid = SpHelper.get(context, "ctccAppid", "");
            String appkey = SpHelper.get(context, "ctccAppkey", "");
            NsvLogger.info("ProcessNSVLogger", "start  ct init", appid);
            // With debugLog set, library log lines go to NsvLogger through the TraceLogger;
            // otherwise null is passed.
            if (SdkConfig.debugLog) {
                CtAuth.getInstance().init(context, appid, appkey, new TraceLogger() {
                    @Override
                    public void debug(String s1, String s2) {
                        NsvLogger.info("ProcessNSVLogger", "debug s", s1, "s1", s2);
                    }

                    @Override
                    public void info(String s1, String s2) {
                        NsvLogger.info("ProcessNSVLogger", "info s", s1, "s1", s2);

                    }

                    @Override
                    public void warn(String s1, String s2, Throwable throwable) {
                        NsvLogger.info("ProcessNSVLogger", "warn s", s1, "s1", s2, "throwable", throwable);

                    }
                });
            } else {
                CtAuth.getInstance().init(context, appid, appkey, null);//null 代表关闭日志输出
            }
        } catch (Throwable e) {
            e.printStackTrace();
            NsvLogger.error("ExceptionNSVTask", "CtAuth init Exception", e);
        }
    }
}
