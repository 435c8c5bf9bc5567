/*
 * Arrow disk strategy with no state; hitCheck rejects every file.
 */
package com.syronix.arc.strategy.disk;

import com.syronix.arc.config.ArcConfig;
import com.syronix.arc.strategy.AbsArcStrategy;

import java.io.File;

public class ArcDiskOfArrowStrategy extends AbsArcStrategy {

    @Override
    public AbsArcStrategy createStrategy(ArcConfig arcConfig) {
        return null;
    }

    @Override
    public boolean hitCheck(File file) {
        return false;
    }
}
