/*
 * Catalogues the switches read through SwitchConfig, pairing each with the string stored in its
 * cache key and the stages it applies to. Lookup runs both ways: SwitchConfig goes from a constant
 * to its key string, and getResolvedKey goes from a string back to the constant by scanning
 * values(). Key strings are matched exactly, so they, not the constant names, must stay unique and
 * match the entries held in the cache.
 */
package com.baidu.homework.livecommon.config.item;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//通用开关配置库

public enum SwitchKeyType {
    memoryStatSwitch("memoryStatSwitch", RequestType.IN_CLASS),//课中内存统计

    mvpProcessSwitch("mvpProcessSwitch", RequestType.PRE_CLASS), //模拟内存2G以下使用mvp

    playbackProcessSwitch("playbackProcessSwitch", RequestType.PRE_CLASS), //开启回放模块进程重启

    x5WebSwitch("x5WebSwitch", RequestType.PRE_CLASS),//统一web内核版本

    darkDialogSwitch("darkDialogSwitch", RequestType.PRE_CLASS),//暗黑化 弹窗

    speechSwitch("speechSwitch", RequestType.PRE_CLASS),//接入cybertron-asr-plugin

    commonInteractSwitch("commonInteractSwitch", RequestType.IN_CLASS),//流互动能力插拔式

    lectureStatSwitch("lectureStatSwitch", RequestType.PRE_CLASS),//飞鸽统计

    notPullStreamSwitch("notPullStreamSwitch", RequestType.IN_CLASS),//不拉流开关

    /**
     * The key string differs from the constant name here, so
     * getResolvedKey("key_exception_switch") finds this constant while
     * getResolvedKey("keyExceptionSwitch") returns null.
     */
    keyExceptionSwitch("key_exception_switch", RequestType.PRE_CLASS, RequestType.IN_CLASS),//全局异常答疑开关

    /**
     * Listing both stages puts PRE_CLASS then IN_CLASS into requestTypeList, in the order written.
     */
    ykNetMonitorSwitch("ykNetMonitorSwitch", RequestType.PRE_CLASS, RequestType.IN_CLASS),//网络检测

    ykHTTPRetrySwitch("ykHTTPRetrySwitch", RequestType.PRE_CLASS, RequestType.IN_CLASS),//网络检测

    healthSwitch("zhibo_android_healthy", RequestType.IN_CLASS),//学生行为埋点

    cronetHttpEnabledSwitch("cronetHttpEnable", RequestType.PRE_CLASS),//cronet开关

    devTypeFixConfig("devTypeFixConfig", RequestType.PRE_CLASS),

    autoAiSwitch("autoAiSwitch", RequestType.IN_CLASS),//自动化检测AI统评开关

    AndroidTrtcSwitch("AndroidTrtcSwitch",RequestType.IN_CLASS),//课中下发用哪个RTC

    androidRecordSwitch("androidRecordSwitch",RequestType.PRE_CLASS),//录制功能

    rtcCrashKeySwitch("rtcCrashKeySwitch",RequestType.PRE_CLASS),//RTC加自定义崩溃关键信息

    checkCrashKeySwitch("checkCrashKeySwitch",RequestType.PRE_CLASS),//发现加自定义崩溃关键信息

    useNewSdk1("useNewSdk1", RequestType.PRE_CLASS, RequestType.IN_CLASS),//是否使用新版IVK SDK

    rtcUseDOH1("rtcUseDOH1", RequestType.PRE_CLASS, RequestType.IN_CLASS),//IVK_SDK 是否使用 DOH

    useExoPlayer("useExoPlayer", RequestType.PRE_CLASS),//是否使用ExoPlayer

    isHookToast("isHookToast", RequestType.PRE_CLASS),//开关打开则根据opus开关确认策略

    useNewSdk_32("useNewSdk_32", RequestType.PRE_CLASS),//是否使用新版IVK SDK 逻辑和 useNewSdk 对齐

    zbkArcSwitchAndroid("zbkArcSwitchAndroid", RequestType.PRE_CLASS),//策略开关

    isUseNewAISdkSwitch("isUseNewAISdkSwitch", RequestType.IN_CLASS),//是否使用新版AI SDK

    androidPointToMainProcess("androidPointToMainProcess",RequestType.PRE_CLASS),//打点上传是否切换主进程

    androidSystemCameraSwitch("androidSystemCameraSwitch", RequestType.PRE_CLASS, RequestType.IN_CLASS),//系统相机开关

    zbkArcZipSwitchAndroid("zbkArcZipSwitchAndroid", RequestType.PRE_CLASS, RequestType.IN_CLASS),//文件压缩上传

    deerLogPrintSwitch("deerLogPrintSwitch" , RequestType.IN_CLASS),//未调参前deer第三方日志接管开关

    logcatPrintSwitch("logcatPrintSwitch" , RequestType.IN_CLASS),//logcat第三方日志接管开关

    deerKernelSwitch("deerKernelSwitch" , RequestType.IN_CLASS),//deer kernel 能力调参开关

    newRenderMonitorSwitch("newRenderMonitorSwitch", RequestType.IN_CLASS),//更换图层重建检测识别

    zybCocosSdk("zybCocosSdk" , RequestType.IN_CLASS),//控制中台Cocos引擎开关

    zybCocosSdkByUidForAndroid("zybCocosSdkByUidForAndroid" , RequestType.IN_CLASS),//控制中台Cocos引擎uid灰度

    zbkGTCSwitch("zbk_gray_switch_android", RequestType.PRE_CLASS),//控制点踩

    /**
     * New switches go before the semicolon below; getResolvedKey finds them without other changes
     * because it scans values().
     */
    arcBackgroudUpload("arc_backgroud_upload", RequestType.PRE_CLASS)//日志加密上传开关
    ;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public and not final, so callers read it directly, as SwitchConfig does; reassigning it
     * would change every later cache key and resolution for this constant.
     */
    public String key;

    /**
     * Varargs lets each constant list one or more stages, and the order given is kept.
     */
    SwitchKeyType(String key, RequestType... type) {
        this.key = key;
        requestTypeList = new ArrayList<>();
        // Guards against an explicit null array; a call with no stages already yields an empty
        // array, so both cases leave an empty list.
        if (type != null) {
            requestTypeList.addAll(Arrays.asList(type));
        }
    }

    /**
     * Each constant gets its own ArrayList from the constructor; the list is public and mutable,
     * and changes made by callers last as long as the enum constant does, which is the life of the
     * process.
     */
    public List<RequestType> requestTypeList;

    //非法则为null
    public static SwitchKeyType getResolvedKey(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 6870,
                new Class[]{String.class}, SwitchKeyType.class);
        if (proxy.isSupported) {
            return (SwitchKeyType) proxy.result;
        }
        // Null and empty input return before the scan starts.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        SwitchKeyType[] switchKeyTypes = SwitchKeyType.values();
        // The first constant in declaration order with a matching key wins, so if two constants
        // shared a key string the later one could never be resolved.
        for (SwitchKeyType switchKeyType : switchKeyTypes) {
            if (switchKeyType.key.equals(key)) {
                return switchKeyType;
            }
        }
        return null;

    }
}
