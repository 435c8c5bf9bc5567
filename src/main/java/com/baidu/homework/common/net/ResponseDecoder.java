/*
 * Null becomes the empty string, and a U+FEFF at index 0 is removed before outer whitespace is
 * trimmed. A mark that comes after leading blanks stays, since trim does not remove it.
 */
package com.baidu.homework.common.net;

/**
 * Turns a response body as received into the JSON text that is parsed: drops a byte order mark
 * and the blanks around it.
 */
public class ResponseDecoder {
    public static String decode(String body) {
        if (body == null) {
            return "";
        }
        if (body.startsWith("\uFEFF")) {
            body = body.substring(1);
        }
        return body.trim();
    }
}
