/*
 * Strategy for log-type configs that matches only files whose name ends in ".zip". The constructor
 * stores the live-log config and the upload listener, then calls initWithArcConfig, which creates
 * the action list and runs the observer registration step. That step returns early when the config
 * is null.
 */
package com.syronix.arc.strategy;

import com.syronix.arc.config.ArcConfig;
import com.syronix.arc.config.ArcConfigLiveLog;
import com.syronix.arc.strategy.enumeration.ToCloudActionEnum;
import com.syronix.arc.strategy.listener.IArcStrategyToCloudListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Log 日志类型 上传策略
 * 周期日志性文件上传
 */
public class ArcOfLogStrategy extends AbsArcStrategy {

    private static final String TAG = "ArcOfLogStrategy";

    private IArcStrategyToCloudListener mArcStrategyToCloudListener;

    private ArcConfigLiveLog mArcConfigLiveLog;

    private List<ToCloudActionEnum> mActionDataList;

    /**
     * Fields are assigned before initWithArcConfig runs, so the overridden init can read the
     * config and listener; mActionDataList is non-null once construction finishes.
     */
    public ArcOfLogStrategy(ArcConfigLiveLog arcConfigLiveLog, IArcStrategyToCloudListener listener) {
        mArcConfigLiveLog = arcConfigLiveLog;
        mArcStrategyToCloudListener = listener;
        initWithArcConfig();
    }

    @Override
    public void initWithArcConfig() {
        mActionDataList = new ArrayList<>();
        registerToCloudNotiObserver();
    }

    public void flushToCloudActionEnum(ToCloudActionEnum toCloudActionEnum) {
        if (mArcConfigLiveLog == null) {
            return;
        }
    }

    private void registerToCloudNotiObserver() {
        if (mArcConfigLiveLog == null) {
            return;
        }
    }

    @Override
    public AbsArcStrategy createStrategy(ArcConfig arcConfig) {
        return null;
    }

    /**
     * 只命中 .zip 文件
     */
    @Override
    public boolean hitCheck(File file) {
        if (file == null) {
            return false;
        }
        // The test is on the name alone and case-sensitive: "a.zip" hits, while "a.ZIP" and
        // "a.zip.tmp" do not.
        if (!file.getName().endsWith(".zip")) {
            return false;
        }
        return true;
    }
}
