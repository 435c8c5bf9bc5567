/*
 * Plain holder of device and app description strings, each defaulting to empty, passed whole to
 * the native file-header setters in ArcLog and ArcCoreGate.
 */
package com.syronix.arccore.arc_log;

public class ArcLogHeaderInfo {
    public String deviceName = "";
    public String deviceModel = "";
    public String systemVersion = "";
    public String deviceBrand = "";
    public String deviceCPU = "";
    public String screenSize = "";
    public String deviceDiskTotalSize = "";
    public String appInitDiskAvailableSize = "";
    public String deviceMemoryTotalSize = "";
    public String appInitMemoryAvailableSize = "";
    public String appVersion = "";
    public String webkitInfo = "";

    public ArcLogHeaderInfo() {
    }
}
