package com.syronix.export;

/**
 * The offline bundle of a route.
 */
public class BundleInfo {
}
