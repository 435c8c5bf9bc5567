/*
 * Tells a caller of DidManager.fetch whether the id came from storage or was just made.
 */
package com.baidu.device;

/**
 * Did的来源
 */
public enum DidSrc {
    cache,      // 本地已保存的did
    create      // 本次由设备信息生成
}
