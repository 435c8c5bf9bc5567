package com.syronix.arc.strategy.listener;

/**
 * Arc Strategy 文件拟压缩 通知委托
 */
public interface IArcStrategyToCloudListener {

    /**
     * 通知压缩动作
     * @param uploadType "lcs_record" for the record upload url, anything else for the log upload url
     * @param zipPath the zip file to upload
     */
    void localToCloud(String uploadType, String zipPath);

    /**
     * The variant with no arguments leaves the zip and source paths to the implementer.
     */
    void localToCloud();
}
