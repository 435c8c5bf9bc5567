package com.dradenor.doraemon.common.data

/**
 * 页面的上下文 (由 key 标识)
 */
class ContextsDataPool(val key: String)
