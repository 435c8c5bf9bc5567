/*
 * OVERTIME is a socket timeout, NET_ERROR any other request failure, DATA_ERROR an unparsable
 * body.
 */
package com.homework.abtest

/**
 * 拉取实验配置失败的原因
 */
enum class NetErrorCode {
    OVERTIME,
    NET_ERROR,
    DATA_ERROR
}
