package com.syronix.export;

/**
 * What a page asks of the camera: the host fills in the rest.
 */
public class FetchImgToAppModel {
}
