/*
 * Holds StatEvent constants for live-room events, each pairing a display name with a code and the
 * mvp module name; PointWhiteList seeds its default set from four of these names.
 */
package com.baidu.homework.livecommon.event.process;

import com.baidu.homework.livecommon.event.StatEvent;
import com.baidu.homework.livecommon.event.StatUtils;

public class ProcessEvents {
    // 推流成功率：推流成功
    public static StatEvent pushSuccessRate = new StatEvent("推流成功率推流成功MAIN", "MAIN_E8A_038", StatUtils.mvpModuleName);
    // 播放成功率：播放首帧
    public static StatEvent playSuccessRate = new StatEvent("播放成功率播放首帧MAIN", "MAIN_E8A_041", StatUtils.mvpModuleName);

    // cocos调用Reset关闭答题完成MAIN
    public static StatEvent cocosResetFinished = new StatEvent("cocos调用Reset关闭答题完成MAIN", "MAIN_E8A_030", StatUtils.mvpModuleName);

    // cocos容器收到Bootstrap           MAIN_E8A_026                 MAIN
    public static StatEvent cocosContainerReceived = new StatEvent("cocos容器收到BootstrapMAIN", "MAIN_E8A_026", StatUtils.mvpModuleName);

    // cocosSDK初始化时切后台                      MAIN_E8A_024                   MAIN
    public static StatEvent cocosSdkBackground = new StatEvent("cocosSDK初始化切后台MAIN", "MAIN_E8A_024", StatUtils.mvpModuleName);

}
