/*
 * Pairs a result string with a ticket string, both set at construction.
 */
package com.dradenor.api.entity;

public class CommonStatus {
    public CommonStatus(String result, String ticket) {
        this.result = result;
        this.ticket = ticket;
    }

    public String result;
    public String ticket;
}
