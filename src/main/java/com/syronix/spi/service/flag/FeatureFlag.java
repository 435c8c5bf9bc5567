package com.syronix.spi.service.flag;

/**
 * Declares no methods; ServiceLoader maps it to MessageTypeService.
 */
public interface FeatureFlag {
}
