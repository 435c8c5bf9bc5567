package com.baidu.homework.common.net.model.v1.common;

/**
 * An uploaded picture (pid, size and url) as the photo uploads hand it to their callers: the
 * picture model of the upload response.
 */
public class Picture extends com.baidu.homework.common.net.model.v1.Picture {
}
