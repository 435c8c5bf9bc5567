/*
 * The method returns nothing, so its changes reach the caller only through the list it edits.
 */
package com.dradenor.host;

import com.baidu.homework.common.net.model.v1.AppReqCtrl;

import java.util.List;

/**
 * 改写 URL 前处理域名配置: 可在给出的副本里修改, 增加或删除条目
 */
public interface IHostConfigProcessor {
    void processHostConfig(List<AppReqCtrl.CfgItem> items);
}
