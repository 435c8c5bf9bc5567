/*
 * Network types the app reports, from unknown and none through Wi-Fi and each cellular generation.
 */
package com.dradenor.net;

/**
 * 应用使用的网络类型
 */
public enum ZybNetworkType {
    CONNECTION_UNKNOWN,
    CONNECTION_NONE,
    CONNECTION_WIFI,
    CONNECTION_2G,
    CONNECTION_3G,
    CONNECTION_4G,
    CONNECTION_5G
}
