package com.syronix.spi.service.converter;

/**
 * 字符串转换器
 */
public interface StringConverter {
    /**
     * Resolved by ServiceLoader to UrlParamsService, shared as one instance.
     */
    String convert(String input);
}
