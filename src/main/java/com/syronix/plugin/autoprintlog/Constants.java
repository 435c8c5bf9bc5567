package com.syronix.plugin.autoprintlog;

/**
 * 常量池
 */
public interface Constants {

    /**
     * 入参打印的格式
     */
    String PARAMETER_PRINT_FORMAT = "%s=\"%s\"";

    /**
     * 出参打印的格式
     */
    String RETURN_PRINT_FORMAT = "⇠ %s[%sms]=\"%s\"";
}
