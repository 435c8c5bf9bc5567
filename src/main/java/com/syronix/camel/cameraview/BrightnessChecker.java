/*
 * Decides whether a camera frame is too dark by averaging an evenly spaced sample of its leading
 * luminance bytes.
 */
package com.syronix.camel.cameraview;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BrightnessChecker {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * Samples about 100 luminance bytes and returns 1 when their average is below 32, else 0.
   */
  public static int checkLowLight(byte[] data, int format, int yWidth, int yHeight) {
    // When the patch proxy reports a result as supported, that result is returned and the body
    // below is skipped.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { data, Integer.valueOf(format), Integer.valueOf(yWidth), Integer.valueOf(yHeight) }, null, changeQuickRedirect, true, 10127, new Class[] { byte[].class, int.class, int.class, int.class }, int.class);
    if (patchProxyResult.isSupported)
      return ((Integer)patchProxyResult.result).intValue(); 
    // Only the first yWidth*yHeight bytes are read, so any data after them is ignored.
    int length = Math.min(data.length, yWidth * yHeight);
    // For 640x480 the length is 307200, so step 3072 reads 100 bytes; under 100 bytes, step
    // becomes 1 and every byte is read.
    int step = length / 100;
    if (step <= 0)
      step = 1; 
    long l = 0L;
    for (int index = 0; index < length; index += step)
      l += (data[index] & 0xFFL); 
    return (l / (length / step) >= 32L) ? 0 : 1;
  }
}
