package com.syronix.export;

/**
 * Settings of page preloading; the router hands them the text it reads (TextCallback).
 */
public interface PreloadConfig {
}
