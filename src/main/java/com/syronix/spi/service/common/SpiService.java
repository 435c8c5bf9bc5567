/*
 * An empty interface with no methods, so implementing it takes no code.
 */
package com.syronix.spi.service.common;

public interface SpiService {
}
