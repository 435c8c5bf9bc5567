package com.dradenor.doraemon.common.data

/**
 * 一条事件: 类型 (如 pageIn, pageOut) 与事件 id
 */
class EventData(val ty: String?, val id: String?)
