package com.syronix.export;

/**
 * How the pages of a route are cached.
 */
public class CacheConfig {
}
