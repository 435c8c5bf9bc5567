package com.syronix.export;

/**
 * Hears the end of a login that the page asked for.
 */
public interface LoginListener {
}
