package com.syronix.down;

/**
 * <p>
 * 资源下载相关功能
 */

public interface DownService {

    /**
     * 开启资源下载服务
     */
    void start();

    /**
     * 暂停资源下载
     */
    void pause();

    /**
     * 恢复资源下载服务
     */
    void resume();
}
