package com.syronix.spi.service.marker;

/**
 * Declares no methods; ServiceLoader still maps it, to DefaultSpiService.
 */
public interface MarkerService {
}
