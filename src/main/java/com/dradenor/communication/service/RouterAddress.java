/*
 * Route path strings for the live process service, all built under the "/processlive" group.
 */
package com.dradenor.communication.service;

public interface RouterAddress {
    String GROUP = "/processlive";
    /**
     * 模块支持的活体的API
     */
    String MVP_LIVE_PROCESS = GROUP + "/service/mvplive/process";
}
