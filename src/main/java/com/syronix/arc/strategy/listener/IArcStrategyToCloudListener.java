package com.syronix.arc.strategy.listener;

/**
 * Arc Strategy 文件拟压缩 通知委托
 */
public interface IArcStrategyToCloudListener {

    /**
     * 通知压缩动作
     * @param outZipPathName
     * @param inDirPath
     */
    void localToCloud(String outZipPathName, String inDirPath);

    /**
     * The variant with no arguments leaves the zip and source paths to the implementer.
     */
    void localToCloud();
}
