/*
 * Shared settings: two timing values and the name DataSourceManager gives its worker thread.
 */
package com.dradenor.yike.lib.performance;

public class PerformanceConstants {

    public static final int INIT_DELAY_TIME = 1000;
    public static int DEFAULT_PERFORMACE_COLLECTION_DURATION = 30 * 1000;

    public static final String DATASOURCE_PROVIDER_THREADNAME = "DataSourceProviderhread";
}
