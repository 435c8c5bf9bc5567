/*
 * A two-entry text receiver that also counts as a PreloadConfig.
 */
package com.syronix.export;

/**
 * Receives text that the router reads.
 */
public interface TextCallback extends PreloadConfig {
    void onText(String document);

    void onExtraText(String extraText);
}
