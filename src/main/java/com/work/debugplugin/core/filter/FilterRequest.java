/*
 * Carries one set of log filter criteria. sign and logType start at -1 and change only through the
 * five-argument constructor, while tag and keyword can also be replaced later through their
 * setters.
 */
package com.work.debugplugin.core.filter;

/**
 * 过滤条件: sign 为信令号, logType 为日志级别 (1 v, 2 d, 3 i, 4 w, 5 e), tag 与 keyword 为包含匹配;
 * 空的请求 (code 9) 表示清除过滤
 */
public class FilterRequest {
    /**
     * -1 is what the no-argument constructor leaves; any real sign or level comes through the
     * five-argument constructor.
     */
    private int sign = -1;
    private int logType = -1;
    private String tag;
    private String keyword;
    private String excludeTag;
    /**
     * Defaults to false; only the five-argument constructor sets it.
     */
    private boolean keyPrecise;

    public FilterRequest() {
    }

    public FilterRequest(int sign, int logType, String tag, String keyword, boolean keyPrecise) {
        this.sign = sign;
        this.logType = logType;
        this.tag = tag;
        this.keyword = keyword;
        this.keyPrecise = keyPrecise;
    }

    public int getSign() {
        return sign;
    }

    public int getLogType() {
        return logType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getExcludeTag() {
        return excludeTag;
    }

    public boolean isKeyPrecise() {
        return keyPrecise;
    }
}
