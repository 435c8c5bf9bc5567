package com.cocos.runtime;

/**
 * Declares no methods of its own; it only extends Cloneable and is used as a handle type in
 * callbacks.
 */
public interface DnsResolver extends Cloneable {
}
