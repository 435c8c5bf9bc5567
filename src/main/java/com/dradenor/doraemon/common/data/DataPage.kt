package com.dradenor.doraemon.common.data

/**
 * 一个页面的数据池: 页面 id, 进入与离开时间, 上下文, 按类型与 id 归并的事件, 按 uri 归并的网络数据
 */
class DataPage(
    val pid: String,
    var st: Long,
    var et: Long,
    var contexts: ContextsDataPool?,
    var events: LinkedHashMap<String, LinkedHashMap<String, ArrayList<EventData>>>?,
    var networks: LinkedHashMap<String, ArrayList<NetworkData>>?
)
