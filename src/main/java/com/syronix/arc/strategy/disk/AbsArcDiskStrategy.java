package com.syronix.arc.strategy.disk;

import com.syronix.arc.strategy.AbsArcStrategy;

/**
 * local disk 本地磁盘缓存 文件处理策略
 */
public abstract class AbsArcDiskStrategy extends AbsArcStrategy {


}
