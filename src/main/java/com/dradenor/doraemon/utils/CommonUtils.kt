/*
 * The key is this object's fully qualified class name, so moving or renaming CommonUtils changes
 * the key and what getEncryptValue returns for the same input.
 */
package com.dradenor.doraemon.utils

import com.baidu.homework.common.utils.Rc4Cipher
import com.dradenor.doraemon.utils.decrypt.RC4Helper

/**
 * 公共工具: 请求里携带的设备标识 (如 cksg2 里的 OAID) 先加密再发送
 */
object CommonUtils {

    /**
     * RC4 加密后 Base64 (RC4Helper); 密钥按本应用的惯例取类名 (同 BaseFileCache)
     */
    fun getEncryptValue(value: String): String {
        return RC4Helper.encryptString(value, Rc4Cipher(CommonUtils::class.java.name))
    }
}
