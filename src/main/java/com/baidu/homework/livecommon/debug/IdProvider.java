/*
 * Declares three device-identifier getters that MatrixInfoUtils obtains through ServiceLoader.
 */
package com.baidu.homework.livecommon.debug;

public interface IdProvider {
    String getOaid();

    String getDid();

    String getAdid();
}
