package com.syronix.spi.service.text;

/**
 * Resolved by ServiceLoader to ConfigService, shared as one instance.
 */
public interface TextProvider {
    String getText(String key);

    String getText();
}
