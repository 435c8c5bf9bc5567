/*
 * Holds appealId and denyReason, empty by default, and appealStatus, starting at 0.
 */
package com.dradenor.api.entity;

/**
 * 账号申诉的状态
 */
public class UserAppealStatus {
    public String appealId = "";
    public int appealStatus = 0;
    public String denyReason = "";
}
