package com.syronix.export;

/**
 * Uploads files for the pages.
 */
public interface UploadService {
}
