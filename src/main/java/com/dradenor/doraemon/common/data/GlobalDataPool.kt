package com.dradenor.doraemon.common.data

/**
 * 全局数据池 (各页面共用)
 */
class GlobalDataPool
