/*
 * A single-method callback that receives a business type and the path of its zip.
 */
package com.syronix.arccore.arc_log.core_interface;

/**
 * Called back by the native log core when the files of a business type are ready to upload.
 */
public interface IArcUpload {
    void arcUploadImpl(String bizType, String zipPath);
}
