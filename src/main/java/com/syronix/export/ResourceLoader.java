package com.syronix.export;

/**
 * Loads the resources of a route.
 */
public interface ResourceLoader {
}
