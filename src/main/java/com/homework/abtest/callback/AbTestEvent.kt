package com.homework.abtest.callback

/**
 * 实验配置已更新: count 为本次得到的实验数
 */
class AbTestEvent(val count: Int)
