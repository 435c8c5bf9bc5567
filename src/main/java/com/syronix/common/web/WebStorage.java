/*
 * Holds only QuotaUpdater, through which a quota request is answered with a new quota value.
 */
package com.syronix.common.web;

/**
 * Web storage of the page; only the quota callback is used.
 */
public class WebStorage {

    public interface QuotaUpdater {
        void updateQuota(long newQuota);
    }
}
