package com.syronix.export;

/**
 * The settings that a route config creates for its pages.
 */
public class HybridConfig {
}
