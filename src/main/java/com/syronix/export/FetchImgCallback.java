/*
 * A single-method callback that hands the page the outcome of a picture request.
 */
package com.syronix.export;

/**
 * The picture a page asked for, or a failure.
 */
public interface FetchImgCallback {
    void fetchImgCallback(boolean success, FetchImgResultModel result);
}
