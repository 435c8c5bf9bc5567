/*
 * Holds optional limits on size and area for choosing camera sizes, with each limit left at -1
 * until a setter assigns it. Subclasses choose preview and picture sizes from an offered list and
 * a target size, reading these limits, and pass each result to onSizeSelected.
 */
package com.syronix.camel.cameraview;

import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;

import java.util.ArrayList;

public abstract class SizeSelector {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  private static final Logger LOGGER = LoggerFactory.getLogger("ZybCameraViewDebug");
  
  /**
   * The value -1 means the limit is unset; a subclass decides how any other value is checked.
   */
  protected int maxArea = -1;
  
  protected int maxHeight = -1;
  
  protected int maxWidth = -1;
  
  protected int minArea = -1;
  
  protected int minHeight = -1;
  
  protected int minWidth = -1;
  
  public void setMaxArea(int maxArea) {
    this.maxArea = maxArea;
  }
  
  public void setMaxSize(int maxWidth, int maxHeight) {
    this.maxWidth = maxWidth;
    this.maxHeight = maxHeight;
  }
  
  public void setMinArea(int minArea) {
    this.minArea = minArea;
  }
  
  public void setMinSize(int minWidth, int minHeight) {
    this.minWidth = minWidth;
    this.minHeight = minHeight;
  }
  
  /**
   * Returns the picture size chosen from the offered sizes for the given target; the list may be
   * reordered.
   */
  abstract Size selectPictureSize(ArrayList<Size> sizes, Size target);
  
  // Hook called with the selection result; does nothing by default.
  public void onSizeSelected(ArrayList<Size> sizes, ArrayList<Size> candidates, Size selected, String type) {}
  
  /**
   * Returns the preview size chosen from the offered sizes for the given target.
   */
  abstract Size selectPreviewSize(ArrayList<Size> sizes, Size target);
}
