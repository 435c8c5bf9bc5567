/*
 * Mutable holder of two version strings set through setters. Both stay null until set, and
 * RouteConfigBase.getVersionInfo returns none by default.
 */
package com.syronix.export;

/**
 * The versions of the live modules that the host reports to the pages.
 */
public class VersionInfo {

    private String zbkVersion;
    private String ykVersion;

    public String getZbkVersion() {
        return zbkVersion;
    }

    public void setZbkVersion(String zbkVersion) {
        this.zbkVersion = zbkVersion;
    }

    public String getYkVersion() {
        return ykVersion;
    }

    public void setYkVersion(String ykVersion) {
        this.ykVersion = ykVersion;
    }
}
