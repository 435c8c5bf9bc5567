/*
 * Mutable request record that DotManager pools, fills, queues and resets between uploads.
 */
package com.dradenor.yike.dot;

public class DotRequest {
    String key;
    String dotData;
    int dotOperate;
    String method;
    String url;
    int period;

    DotRequest() {

    }

}
