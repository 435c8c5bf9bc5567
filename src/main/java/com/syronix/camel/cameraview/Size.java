/*
 * Holds an immutable width and height with value equality and an ordering by area, so sorted lists
 * run from the smallest to the largest area. Equal areas compare as 0 even when the dimensions
 * differ, as with 4x1 and 2x2, which are not equal.
 */
package com.syronix.camel.cameraview;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Size implements Comparable {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  final int height;
  
  final int width;
  
  public Size(int width, int height) {
    this.width = width;
    this.height = height;
  }
  
  public int compareArea(Size size) {
    // Returns the area difference, whose sign gives the order: 4x3 against 2x2 gives 12 - 4 = 8.
    return this.width * this.height - size.width * size.height;
  }
  
  @Override
  public int compareTo(Object o) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { o }, this, changeQuickRedirect, false, 10129, new Class[] { Object.class }, int.class);
    if (patchProxyResult.isSupported)
      return ((Integer)patchProxyResult.result).intValue(); 
    // A non-Size argument fails the cast with a ClassCastException.
    return compareArea((Size)o);
  }
  
  @Override
  public boolean equals(Object o) {
    if (o == null)
      return false; 
    if (this == o)
      return true; 
    if (o instanceof Size) {
      Size size = (Size)o;
      return (this.width == size.width && this.height == size.height);
    } 
    return false;
  }
  
  public int getHeight() {
    return this.height;
  }
  
  public int getWidth() {
    return this.width;
  }
  
  @Override
  public int hashCode() {
    int width = this.width;
    int height = this.height;
    // Rotating width by 16 bits keeps it apart from height: 1920x1080 gives 0x07800000 ^ 0x438 =
    // 0x07800438.
    int rotatedWidth = width << 16 | width >>> 16;
    return height ^ rotatedWidth;
  }
  
  public boolean isValid() {
    // Limits left at -1 fail this check, which is how the selectors tell set limits from unset
    // ones.
    return (this.width > 0 && this.height > 0);
  }
  
  @Override
  public String toString() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10128, new Class[0], String.class);
    if (patchProxyResult.isSupported)
      return (String)patchProxyResult.result; 
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(this.width);
    stringBuilder.append("x");
    stringBuilder.append(this.height);
    // Formats as width, then "x", then height, for example "1920x1080".
    return stringBuilder.toString();
  }
}
