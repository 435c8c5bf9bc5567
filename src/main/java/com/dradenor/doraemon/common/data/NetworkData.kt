package com.dradenor.doraemon.common.data

/**
 * 一条网络请求数据, 按 uri 归并
 */
class NetworkData(val uri: String?)
