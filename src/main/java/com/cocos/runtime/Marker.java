/*
 * Declares an empty interface with no methods, so implementing it adds no behavior.
 */
package com.cocos.runtime;

public interface Marker {

}
