/*
 * Implementers write only the three abstract getters; getDid and getAdid need no override, because
 * the defaults forward on each call.
 */
package com.baidu.homework.livecommon.debug;

/**
 * 调试面板读取的设备标识。它就是 IdProvider 以另一套名字给出的接口：did 即 deviceId，adid 即 ADid，
 * 所以按 IdProvider 取到的实现也能直接用。
 */
public interface DebugInfoService extends IdProvider {
    String getOaid();

    String getDeviceId();

    String getADid();

    @Override
    default String getDid() {
        return getDeviceId();
    }

    @Override
    default String getAdid() {
        return getADid();
    }
}
