package com.syronix.export;

/**
 * How a route reports statistics.
 */
public class StatInfo {
}
