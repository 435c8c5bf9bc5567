/*
 * Declares a record that pairs a device string with an integer type; the constructor is
 * package-private and nothing shown fills its fields.
 */
package com.baidu.homework.livecommon.config;

import com.baidu.homework.common.utils.INoProguard;
import com.meituan.robust.ChangeQuickRedirect;

public class RequestUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    //设备类型固定配置数据类
    public static class DevTypeConfig implements INoProguard {
        String device;
        int type;

        DevTypeConfig() {}
    }
}
