/*
 * Declares one method, taking a URL string and returning a string.
 */
package com.syronix.spi.service.urlparams;

/**
 * 字符串转换器
 */
public interface UrlParamsProvider {
    String appendCommonParams(String url);
}
