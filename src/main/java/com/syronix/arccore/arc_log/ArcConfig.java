package com.syronix.arccore.arc_log;

/**
 * Base settings shared by the native log cores; subclasses set arcType to pick which core uses
 * them.
 */
public class ArcConfig {
    public static final int ArcCore_Type_LiveLog = 0;
    public static final int ArcCore_Type_Arrow = 1;
    /**
     * Holds ArcCore_Type_LiveLog (0) or ArcCore_Type_Arrow (1).
     */
    public int arcType = 0;//type of arccore
    public String cacheDir = "";//cache of arccore
    public String dataDir = "";//data of arccore
    public int bufferSize = 150 * 1024;//buffer size of each individual.150K
    public int fileSize = 400 * 1024;//file size of each core.400K
    /**
     * In seconds: 20 * 24 * 3600 = 1,728,000.
     */
    public int expiredTime = 20 * 24 * 3600;//expired time of file.20Day
    /**
     * In milliseconds: 20 * 60 * 1000 = 1,200,000.
     */
    public int toDiskPeriod = 20 * 60 * 1000;//period to write buffer on to disk.20min
    public int toCloudNoti = 0;//period to send notification to cloud.
    public boolean printLogSwitch = false;//print log trace switch
    public boolean headerSwitch = true;//header info switch
    public boolean formatSwitch = true;//format info switch
    public boolean drop233Switch = true;
    public String runtimeDataDir = "";//runtime data
}
