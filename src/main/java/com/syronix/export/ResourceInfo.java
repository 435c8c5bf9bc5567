package com.syronix.export;

/**
 * The resources of a route.
 */
public class ResourceInfo {
}
