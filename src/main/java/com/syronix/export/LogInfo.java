package com.syronix.export;

/**
 * How a route logs.
 */
public class LogInfo {
}
