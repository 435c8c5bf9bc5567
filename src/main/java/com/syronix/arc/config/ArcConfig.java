/*
 * Holds the settings of one log stream: storage paths, buffer and file limits, write period,
 * upload target, identity and device header. The fields are protected and have no public setters
 * except the two paths, so a subclass constructor fills them and other code only reads them.
 */
package com.syronix.arc.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.arc.strategy.enumeration.ToCloudActionEnum;
import com.syronix.arccore.arc_log.ArcLogHeaderInfo;

public class ArcConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each field is read back only through the getter of the same name.
     */
    protected String mAppID;
    protected String mArcPath;
    protected String mArcType;
    /**
     * Filled by subclasses; ArcConfigLiveLog sets this, the expiry, file size and write period to
     * fixed defaults.
     */
    protected int mBufSize;
    protected String mCachePath;
    protected ArcLogHeaderInfo mDeviceInfo;
    protected int mExpiredTime;
    protected int mFileMaxSize;
    protected String mFilePrefix;
    protected ToCloudActionEnum mToCloudActionEnum;
    protected String mUploadUrl;
    protected long mUserID;
    protected String mVersionName;
    protected int mWriteDiskPeriod;
    protected boolean mZipSwitch;

    /**
     * The path setters let code change the storage folders after a subclass has created and
     * assigned them.
     */
    public String getArcPath() {
        return this.mArcPath;
    }

    public void setArcPath(String arcPath) {
        this.mArcPath = arcPath;
    }

    public String getCachePath() {
        return this.mCachePath;
    }

    public void setCachePath(String cachePath) {
        this.mCachePath = cachePath;
    }

    public int getBufSize() {
        return this.mBufSize;
    }

    public int getExpiredTime() {
        return this.mExpiredTime;
    }

    public int getFileMaxSize() {
        return this.mFileMaxSize;
    }

    public String getFilePrefix() {
        return this.mFilePrefix;
    }

    public int getWriteDiskPeriod() {
        return this.mWriteDiskPeriod;
    }

    public String getArcType() {
        return this.mArcType;
    }

    public String getUploadUrl() {
        return this.mUploadUrl;
    }

    public long getUserID() {
        return this.mUserID;
    }

    public String getAppID() {
        return this.mAppID;
    }

    public String getVersionName() {
        return this.mVersionName;
    }

    public ToCloudActionEnum getToCloudActionEnum() {
        return this.mToCloudActionEnum;
    }

    public ArcLogHeaderInfo getDeviceInfo() {
        return this.mDeviceInfo;
    }

    public boolean getZipSwitch() {
        return this.mZipSwitch;
    }
}
