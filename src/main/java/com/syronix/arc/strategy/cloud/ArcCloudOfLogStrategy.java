/*
 * Deprecated log strategy that matches only names ending in ".zip", the same way ArcOfLogStrategy
 * does. The constructor stores the live-log config and the listener, then calls the overridden
 * initWithArcConfig. That call creates the liveData list and runs a registration step that returns
 * early on a null config.
 */
package com.syronix.arc.strategy.cloud;

import com.syronix.arc.config.ArcConfig;
import com.syronix.arc.config.ArcConfigLiveLog;
import com.syronix.arc.strategy.AbsArcStrategy;
import com.syronix.arc.strategy.enumeration.ToCloudActionEnum;
import com.syronix.arc.strategy.listener.IArcStrategyToCloudListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Log 日志类型 上传策略
 * 周期日志性文件上传
 */
@Deprecated
public class ArcCloudOfLogStrategy extends AbsArcStrategy {

    private static final String TAG = "ArcCloudOfLogStrategy";

    private IArcStrategyToCloudListener mArcStrategyToCloudListener;

    private ArcConfigLiveLog mArcConfigLiveLog;

    private List<ToCloudActionEnum> liveData;

    /**
     * Both fields are set before initWithArcConfig, so liveData exists by the time the constructor
     * returns.
     */
    public ArcCloudOfLogStrategy(ArcConfigLiveLog arcConfigLiveLog, IArcStrategyToCloudListener listener) {
        mArcConfigLiveLog = arcConfigLiveLog;
        mArcStrategyToCloudListener = listener;
        initWithArcConfig();
    }

    @Override
    public void initWithArcConfig() {
        liveData = new ArrayList<>();
        registerToCloudNotiObserver();
    }

    private void registerToCloudNotiObserver() {
        if (mArcConfigLiveLog == null) {
            return;
        }
    }

    @Override
    public boolean hitCheck(File file) {
        if (file == null) {
            return false;
        }
        // The check is case-sensitive and on the name only, so "x.zip" hits and "x.Zip" does not.
        if (!file.getName().endsWith(".zip")) {
            return false;
        }
        return true;
    }

    @Override
    public AbsArcStrategy createStrategy(ArcConfig arcConfig) {
        return null;
    }
}
