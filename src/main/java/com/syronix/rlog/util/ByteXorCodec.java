/*
 * XOR with a fixed value undoes itself, so applying xor twice restores the original bytes; null
 * input returns null.
 */
package com.syronix.rlog.util;

/**
 * 日志数据使用简单异或加密，逐字节与0x10异或，原地修改并返回传入的数组
 */
public class ByteXorCodec {
    public static byte[] xorBytes(byte[] srcByte) {
        if (srcByte != null) {
            for (int i = 0; i < srcByte.length; i++) {
                srcByte[i] = (byte) (srcByte[i] ^ 0x10);  // 异或操作
            }
            return srcByte;
        }
        return null;
    }

    /**
     * Same as xorBytes.
     */
    public static byte[] xor(byte[] srcData) {
        return xorBytes(srcData);
    }
}
