/*
 * Builds each finder array on first use and keeps it in a volatile field, then answers a lookup by
 * asking the finders in array order and returning the first non-null class name. A null name
 * returns null before any array is built, and a name no finder knows also yields null.
 */
package com.dradenor.annotation;

import com.dradenor.annotation.plugin.ZYBPluginActionFinder_IMPLWebCommonLib;

/**
 * 各模块生成的 action 表的汇总: 由页面的 action 名找到处理它的 WebAction 类名或插件类名
 */
public final class WebActionContainer {

    /**
     * 一个模块生成的 action 表
     */
    public interface IActionFinder {
        /**
         * @return WebAction 类的全名, 没有注册时为 null
         */
        String findAction(String actionName);
    }

    private static volatile IActionFinder[] sActionFinders;
    private static volatile IPluginFinder[] sPluginFinders;

    private WebActionContainer() {
    }

    private static IActionFinder[] actionFinders() {
        if (sActionFinders == null) {
            // Order sets precedence: a name listed by both ZYBActionFinder_IMPL and
            // ZYBActionFinder_IMPLLiveCommon resolves to the former's class.
            sActionFinders = new IActionFinder[]{new ZYBActionFinder_IMPL(), new ZYBActionFinder_IMPLLiveCommon(),
                    new ZYBActionFinder_IMPLLiveH5Plugin(), new ZYBActionFinder_IMPLHIGH_SCHOOL_AI_SDK()};
        }
        return sActionFinders;
    }

    private static IPluginFinder[] pluginFinders() {
        if (sPluginFinders == null) {
            // Only one plugin table is listed, so findPlugin returns exactly what it reports.
            sPluginFinders = new IPluginFinder[]{new ZYBPluginActionFinder_IMPLWebCommonLib()};
        }
        return sPluginFinders;
    }

    /**
     * 按模块顺序查找, 第一个登记了该名称的表生效
     */
    public static String findAction(String actionName) {
        if (actionName == null) {
            return null;
        }
        for (IActionFinder finder : actionFinders()) {
            String className = finder.findAction(actionName);
            if (className != null) {
                return className;
            }
        }
        return null;
    }

    public static String findPlugin(String action) {
        if (action == null) {
            return null;
        }
        for (IPluginFinder finder : pluginFinders()) {
            String className = finder.findPlugin(action);
            if (className != null) {
                return className;
            }
        }
        return null;
    }
}
