/*
 * Fields absent from the answer keep these defaults, so canJump stays 0 and url stays empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * The answer to the request that /live/native/openUrlAfterRequest posts: an error text to show, or
 * whether to jump (canJump 1) and where.
 */
public class OpenUrlAfterRequest implements Serializable {
    public String errDesc = "";
    public int canJump = 0;
    public String url = "";
}
