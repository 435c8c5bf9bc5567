package com.syronix.export;

/**
 * Further services a host may hand the pages.
 */
public interface ExtraService {
}
