/*
 * Plain serializable holder for a host string and two integer fields, limit and addnoticeSwitch.
 */
package com.baidu.homework.livecommon.logreport.logcat.model;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;

public class LiveLogResp implements INoProguard, Serializable {
    public String host;
    public int limit;
    public int addnoticeSwitch;
}
