/*
 * Holds an update check's fields with defaults of 0 or empty strings, so none reads as null unless
 * null is assigned.
 */
package com.dradenor.api.entity;

/**
 * 检查更新的结果
 */
public class CheckAppUpdateStatus {
    public long taskId = 0;
    public String vcname = "";
    public int updateType = 0;
    public String md5 = "";
    public String apkUrl = "";
    public int forceUp = 0;
    public String tipContent = "";
    public String tipTitle = "";
    public String tipUrl = "";
}
