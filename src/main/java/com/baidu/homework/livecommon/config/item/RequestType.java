/*
 * Lists the stages a switch can apply to; each SwitchKeyType carries one or both of them.
 */
package com.baidu.homework.livecommon.config.item;

import com.meituan.robust.ChangeQuickRedirect;

//开关生效阶段
public enum RequestType {
    // 课前、课中可共同配置
    PRE_CLASS, //发现独立课前
    IN_CLASS;//课中

    public static ChangeQuickRedirect changeQuickRedirect;
}
