/*
 * Holds the video returned by the upload-video endpoint as a Serializable value whose url, ori and
 * cover can be read from outside but not set. It also nests Input, the request descriptor. Input
 * is built through buildInput, and its init block sets the response class, path and method code on
 * InputBase. It sends no parameters, and its toString joins the live host, the path and a trailing
 * question mark.
 */
package com.baidu.homework.common.net.model.v1

import com.baidu.homework.common.net.model.v1.common.InputBase
import com.baidu.homework.livecommon.LiveCommonManager
import java.io.Serializable

/**
 * Video
 *
 * 接口 /discovery/na/common/uploadvideo 返回的视频信息。
 * 包含视频名称、地址、原始地址和封面地址。
 */
class Video : Serializable {
    // 视频文件名称
    private var name: String = ""

    // 视频地址
    var url: String = ""
        private set

    // 视频原始地址
    var ori: String = ""
        private set

    // 视频封面图地址
    var cover: String = ""
        private set

    override fun toString(): String {
        return "name = $name , url = $url$ori , cover = $cover"
    }

    /**
     * Input - 接口 /discovery/na/common/uploadvideo 的请求定义
     * 配置接口地址和请求方法，请求参数为空。
     */
    class Input private constructor() : InputBase() {

        companion object {
            fun buildInput(): Input {
                return Input()
            }
        }

        init {
            __aClass = Video::class.java
            __url = "/discovery/na/common/uploadvideo"
            __method = 1
        }

        public override fun getParams(): Map<String, Any> {
            // A new empty map is returned on each call, so the request carries no fields.
            return HashMap()
        }

        override fun toString(): String {
            val sb = StringBuilder()
            sb.append(LiveCommonManager.getHost())
            sb.append("/discovery/na/common/uploadvideo")
                .append("?")

            return sb.toString()
        }
    }
}
