/*
 * Reports camera failures by wrapping each one in a new Throwable whose message holds the current
 * time in milliseconds, the description from CameraState and an optional message. The original
 * throwable is kept as the cause and handed to ExceptionReporter.
 */
package com.syronix.camel.cameraview;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.base.ExceptionReporter;

public class CameraExceptionReporter {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static void report(Throwable t) {
    if (PatchProxy.proxy(new Object[] { t }, null, changeQuickRedirect, true, 10111, new Class[] { Throwable.class }, Void.TYPE).isSupported) {
      return;
    } 
    reportWithMessage(null, t);
  }
  
  public static void reportWithMessage(String msg, Throwable t) {
    if (PatchProxy.proxy(new Object[] { msg, t }, null, changeQuickRedirect, true, 10112, new Class[] { String.class, Throwable.class }, Void.TYPE).isSupported) {
      return;
    } 
    // The message is "millis:description", with msg appended directly after it and no separator.
    StringBuilder sb = new StringBuilder();
    sb.append(System.currentTimeMillis());
    sb.append(':');
    sb.append(CameraState.getInstance().getDescription());
    if (!TextUtils.isEmpty(msg))
      sb.append(msg); 
    // Wrapping keeps the original stack trace as the cause while adding the camera context.
    ExceptionReporter.report(new Throwable(sb.toString(), t));
  }
}
