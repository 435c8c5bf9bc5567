package com.syronix.export;

/**
 * The files of a route on the device.
 */
public class FileInfo {
}
