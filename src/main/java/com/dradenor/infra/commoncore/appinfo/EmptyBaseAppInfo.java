/*
 * IBaseAppInfo implementation whose getters return fixed literals equal to the matching DEFAULT_
 * constants in IBaseAppInfo, reporting a released, non-QA build at version 0.
 */
package com.dradenor.infra.commoncore.appinfo;

import com.meituan.robust.ChangeQuickRedirect;

public final class EmptyBaseAppInfo implements IBaseAppInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String getVersionName() {
        return "0.0.0";
    }

    public int getVersionCode() {
        return 0;
    }

    /**
     * Returning true here and false from isQaOrDebug sends callers that branch on build type down
     * the release path.
     */
    public boolean isReleased() {
        return true;
    }

    public boolean isQaOrDebug() {
        return false;
    }

    public String getCuid() {
        return "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa|0";
    }

    public String getChannel() {
        return "unknown";
    }

    public String getAppId() {
        return "unknown";
    }

    public String getDid() {
        return "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa";
    }

    public String getAdid() {
        return "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa";
    }
}
