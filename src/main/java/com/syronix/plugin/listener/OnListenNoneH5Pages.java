package com.syronix.plugin.listener;

/**
 * 作为当前页面无h5数据回传时，内部h5插件回传的普通消息回调
 */
public interface OnListenNoneH5Pages {
    /**
     * 无h5媒体数据，内部h5回调
     */
    void notifyNothing();
}
