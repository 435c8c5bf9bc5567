package com.syronix.arc.strategy.cloud;

import com.syronix.arc.strategy.AbsArcStrategy;

/**
 * Cloud 相关 文件上传策略
 */
public abstract class AbsArcCloudStrategy extends AbsArcStrategy {

}
