package com.baidu.homework.common.photo.core

import android.os.Binder

// 携带字节数组的 Binder，用于放入 Bundle 中传递
class ByteArrayBinder : Binder() {

    lateinit var byteArray: ByteArray
}
