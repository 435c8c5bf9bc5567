/*
 * Arrow cloud strategy that keeps the config it is given; hitCheck returns false for every file,
 * null included.
 */
package com.syronix.arc.strategy.cloud;

import com.syronix.arc.config.ArcConfig;
import com.syronix.arc.strategy.AbsArcStrategy;

import java.io.File;

public class ArcCloudOfArrowStrategy extends AbsArcStrategy {

    private ArcConfig mArcConfig;

    /**
     * The config is stored as given, with no null check.
     */
    public ArcCloudOfArrowStrategy(ArcConfig arcConfig) {
        mArcConfig = arcConfig;
    }

    @Override
    public AbsArcStrategy createStrategy(ArcConfig arcConfig) {
        return null;
    }

    @Override
    public boolean hitCheck(File file) {
        return false;
    }
}
