/*
 * Builds a concrete strategy from the arc type string held in the config. A null config or a null
 * type throws ArcException, and an unknown type throws IllegalStateException.
 */
package com.syronix.arc.strategy;

import com.syronix.arc.config.ArcConfig;
import com.syronix.arc.config.ArcConfigLiveLog;
import com.syronix.arc.exception.ArcException;
import com.syronix.arc.strategy.cloud.ArcCloudOfArrowStrategy;
import com.syronix.arc.strategy.listener.IArcStrategyToCloudListener;

/**
 * 构建可以执行策略
 */
public class StrategyFactory {


    /**
     * 策略实现者 主逻辑
     */
    public static AbsArcStrategy getStrategy(ArcConfig arcConfig, IArcStrategyToCloudListener arcStrategyToCloudListener) {
        if (arcConfig == null) {
            throw new ArcException("初始化Strategy报错，arcConfig is null~~");
        }
        if (arcConfig.getArcType() == null) {
            throw new ArcException("初始化Strategy报错，arcConfig.arcTypeEnum is null~~");
        }

        AbsArcStrategy strategy;
        // A switch on a String compares with equals and is case-sensitive, so "Log" or "LOG" falls
        // through to default.
        switch (arcConfig.getArcType()) {
            case "log":
                // The config is cast to ArcConfigLiveLog, so a "log" type on any other ArcConfig
                // class throws ClassCastException here. Only this branch receives the listener.
                strategy = new ArcOfLogStrategy((ArcConfigLiveLog) arcConfig, arcStrategyToCloudListener);
                break;
            case "arrow":
                strategy = new ArcCloudOfArrowStrategy(arcConfig);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + arcConfig.getArcType());
        }
        return strategy;
    }

}
