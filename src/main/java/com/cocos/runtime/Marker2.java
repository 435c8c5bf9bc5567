/*
 * Empty marker interface; it declares no methods or constants.
 */
package com.cocos.runtime;

public interface Marker2 {}
