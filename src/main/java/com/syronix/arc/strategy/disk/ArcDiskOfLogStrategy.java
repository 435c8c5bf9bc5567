/*
 * Deprecated disk log strategy with no fields; hitCheck returns false for any file, and
 * createStrategy returns null.
 */
package com.syronix.arc.strategy.disk;

import com.syronix.arc.config.ArcConfig;
import com.syronix.arc.strategy.AbsArcStrategy;

import java.io.File;

/**
 * Arc Disk Log 文件类型 上传策略
 * 周期日志性文件上传
 */
@Deprecated
public class ArcDiskOfLogStrategy extends AbsArcStrategy {
    @Override
    public AbsArcStrategy createStrategy(ArcConfig arcConfig) {
        return null;
    }

    @Override
    public boolean hitCheck(File file) {
        return false;
    }
}
