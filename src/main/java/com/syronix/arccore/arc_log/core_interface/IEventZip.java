/*
 * A single-method callback that receives the path of a finished zip.
 */
package com.syronix.arccore.arc_log.core_interface;

/**
 * Called back by the native log base once it has zipped a log file.
 */
public interface IEventZip {
    void onEventAfterZip(String zipPath);
}
