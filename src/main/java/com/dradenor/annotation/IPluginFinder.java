package com.dradenor.annotation;

/**
 * 插件动作表: 由 action 名 (如 core_login) 找到处理它的插件类名
 */
public interface IPluginFinder {
    /**
     * @return 插件类的全名, 没有注册时为 null
     */
    String findPlugin(String action);
}
