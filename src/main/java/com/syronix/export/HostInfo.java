package com.syronix.export;

/**
 * The hosts of a route.
 */
public class HostInfo {
}
