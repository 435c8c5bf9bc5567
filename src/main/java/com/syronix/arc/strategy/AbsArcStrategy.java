package com.syronix.arc.strategy;

import com.syronix.arc.config.ArcConfig;

import java.io.File;

/**
 * Arc Strategy Base
 * 责任描述：上传策略 抽象类
 */
public abstract class AbsArcStrategy {
    /**
     * Hook called with no arguments; subclasses that override it run it from their own
     * constructor, so it must not rely on fields set after that call.
     */
    public void initWithArcConfig(){
    }

    //工厂方便创建实现
    public abstract AbsArcStrategy createStrategy(ArcConfig arcConfig);

    //上传命中
    public abstract boolean hitCheck(File file);

}
