/*
 * Shared tracking constants; ActionType maps each action kind to the string sent in reports.
 */
package com.dradenor.nlog.core;

/**
 * 统计的公共常量
 */
public class Constants {

    /**
     * 行为事件的类型, 上报时写入 act 字段
     */
    public enum ActionType {
        CLICK("click"),
        VIEW("view"),
        SLIDE("slide"),
        LONG_PRESS("longPress");

        private final String value;

        ActionType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * 按上报值 (不区分大小写) 查找, 没有对应类型时为 null
         */
        public static ActionType getType(String value) {
            // Null input and unmatched strings both give null, e.g. "LONGPRESS" matches LONG_PRESS
            // and "tap" gives null.
            if (value == null) {
                return null;
            }
            for (ActionType type : values()) {
                if (type.value.equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return null;
        }
    }
}
