/*
 * Holds the body string in a final field, stored exactly as passed, null included.
 */
package com.baidu.homework.common.net;

/**
 * An answer handed over as the server sent it, undecoded: the model class of a request that wants
 * the whole body.
 */
public class RawResult {
    public final String body;

    public RawResult(String body) {
        this.body = body;
    }
}
