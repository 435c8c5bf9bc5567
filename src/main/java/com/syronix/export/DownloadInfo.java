package com.syronix.export;

/**
 * Where a route's offline packages are downloaded from.
 */
public class DownloadInfo {
}
