/*
 * Holds signal type codes and the no-scroll-page signal value, all stored as strings rather than
 * numbers.
 */
package com.dradenor.yike.lib.performance.signal;

public class SignalConstants {
    public static final String SIGNAL_NO_SCROLLPAGE = "34000";
    public static final String SIGNAL_TYPE_DEFAULT = "3";
    public static final String SIGNAL_TYPE_OTHER = "1";
    public static final String SIGNAL_TYPE_SCROLLPAGE = "2";
}
