/*
 * An interface that declares no members, so any class may implement it.
 */
package com.syronix.spi.service.message;

public interface MessageProvider {
}
