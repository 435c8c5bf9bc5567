package com.cocos.core.api;

/**
 * Empty marker interface.
 */
public interface Marker {
}
