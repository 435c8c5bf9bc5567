/*
 * Resolves a process action name to a fully qualified class name through static per-module tables
 * filled once in the static block. getActionFinder captures the module list and searches it each
 * time findAction is called, not when the finder is made.
 */
package com.dradenor.process.annotation;

import java.util.HashMap;
import java.util.Map;

/**
 * 各模块的 @ProcessAction 表: 方法 id (类的简单名) -> 类的全名
 */
public final class ProcessActionContainer {

    public interface IActionFinder {
        /**
         * @return 类的全名, 没有登记时为 null
         */
        String findAction(String actionName);
    }

    private static final Map<String, Map<String, String>> MODULES = new HashMap<>();

    static {
        // The empty module name has an empty table, so searching it finds nothing.
        MODULES.put("", new HashMap<String, String>());
        Map<String, String> liveCommon = new HashMap<>();
        liveCommon.put("ProcessPointData", "com.baidu.homework.livecommon.event.process.ProcessPointData");
        MODULES.put("LiveCommon", liveCommon);
    }

    private ProcessActionContainer() {
    }

    /**
     * 依次查找给出的模块, 第一个登记了该名称的模块生效
     */
    public static IActionFinder getActionFinder(final String... modules) {
        return actionName -> {
            for (String module : modules) {
                Map<String, String> table = MODULES.get(module);
                // A module name with no table is skipped rather than failing the lookup.
                String className = table == null ? null : table.get(actionName);
                if (className != null) {
                    return className;
                }
            }
            return null;
        };
    }
}
