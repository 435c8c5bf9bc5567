/*
 * Picks camera preview and picture sizes by sorting the offered sizes by area, keeping those that
 * match an aspect ratio fixed at construction, and then choosing among them by the base-class
 * limits or a target size. Both select methods reorder the caller's list in place. The list must
 * not be empty, since the fallback choice is read from its last element.
 */
package com.syronix.camel.cameraview;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class DefaultSizeSelector extends SizeSelector {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  private final AspectRatio aspectRatio;
  
  private final int captureMode;
  
  public DefaultSizeSelector(int mode) {
    this.captureMode = mode;
    // The setting is read once here, so a later change to it needs a new selector: 16:9 when wide,
    // otherwise 4:3.
    if (CameraSettings.isWideAspectRatio()) {
      this.aspectRatio = AspectRatio.of(16, 9);
      return;
    } 
    this.aspectRatio = AspectRatio.of(4, 3);
  }
  
  @Override
  public Size selectPictureSize(ArrayList<Size> sizes, Size ratio) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { sizes, ratio }, this, changeQuickRedirect, false, 10141, new Class[] { ArrayList.class, Size.class }, Size.class);
    if (patchProxyResult.isSupported)
      return (Size)patchProxyResult.result; 
    // Ascending area order makes forward scans find the smallest fit and backward scans the
    // largest; the default is the largest size overall.
    Collections.sort(sizes);
    Size selected = sizes.get(sizes.size() - 1);
    // A single offered size is returned without the aspect-ratio check or the hook.
    if (sizes.size() == 1)
      return selected; 
    ArrayList<Size> arrayList = new ArrayList<>();
    for (Size size : sizes) {
      if (this.aspectRatio.matches(size))
        arrayList.add(size); 
    } 
    // Candidates keep the sorted order; with none matching, the largest overall size stays and
    // every scan below finds nothing.
    if (arrayList.size() >= 1)
      selected = arrayList.get(arrayList.size() - 1); 
    Size minSize = new Size(this.minWidth, this.minHeight);
    // Only one limit applies, in this order: minimum area, then minimum size, then maximum area
    // (any value but -1), then maximum size. If no candidate meets it, the earlier choice remains.
    // For 640x480, 1280x960 and 1600x1200 with minArea 1,000,000, 1280x960 (1,228,800) is chosen.
    if (this.minArea > 0) {
      // smallest candidate reaching the minimum area
      for (int i = 0; i < arrayList.size(); i++) {
        Size size = arrayList.get(i);
        if (size.getWidth() * size.getHeight() >= this.minArea) {
          selected = size;
          break;
        } 
      } 
    } else if (!minSize.isValid()) {
      if (this.maxArea != -1) {
        // largest candidate within the maximum area
        for (int i = arrayList.size() - 1; i >= 0; i--) {
          Size size = arrayList.get(i);
          if (size.getWidth() * size.getHeight() <= this.maxArea) {
            selected = size;
            break;
          } 
        } 
      } else {
        Size maxSize = new Size(this.maxWidth, this.maxHeight);
        if (maxSize.isValid()) {
          // largest candidate fitting into the maximum size
          for (int i = arrayList.size() - 1; i >= 0; i--) {
            Size size = arrayList.get(i);
            if (size.getWidth() <= maxSize.getWidth() && size.getHeight() <= maxSize.getHeight()) {
              selected = size;
              break;
            } 
          } 
        } 
      } 
    } else {
      // smallest candidate covering the minimum size
      for (int i = 0; i < arrayList.size(); i++) {
        Size size = arrayList.get(i);
        if (size.getWidth() >= minSize.getWidth() && size.getHeight() >= minSize.getHeight()) {
          selected = size;
          break;
        } 
      } 
    } 
    // In capture mode 1 with preview matching enabled, this overrides every limit above with the
    // smallest candidate at least as wide and as tall as the target.
    if (this.captureMode == 1 && CameraSettings.isPictureSizeMatchPreview())
      for (Size size : arrayList) {
        if (size.getWidth() >= ratio.getWidth() && size.getHeight() >= ratio.getHeight()) {
          selected = size;
          break;
        } 
      }  
    onSizeSelected(sizes, arrayList, selected, "picture");
    return selected;
  }
  
  @Override
  Size selectPreviewSize(ArrayList<Size> sizes, Size ratio) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { sizes, ratio }, this, changeQuickRedirect, false, 10140, new Class[] { ArrayList.class, Size.class }, Size.class);
    if (patchProxyResult.isSupported)
      return (Size)patchProxyResult.result; 
    Collections.sort(sizes);
    Size selected = sizes.get(sizes.size() - 1);
    // A single offered size is returned directly and reported with no candidate list.
    if (sizes.size() == 1) {
      onSizeSelected(sizes, null, selected, "preview");
      return selected;
    } 
    // Long and short sides make the target's orientation irrelevant: 1080x1920 and 1920x1080 both
    // need width ≥ 1920 and height ≥ 1080.
    int maxSide = Math.max(ratio.getWidth(), ratio.getHeight());
    int minSide = Math.min(ratio.getWidth(), ratio.getHeight());
    ArrayList<Size> arrayList = new ArrayList<>();
    Iterator<Size> iterator = sizes.iterator();
    while (iterator.hasNext()) {
      Size size = iterator.next();
      if (this.aspectRatio.matches(size))
        arrayList.add(size); 
    } 
    if (arrayList.size() >= 1)
      selected = arrayList.get(arrayList.size() - 1); 
    int maxPreviewHeight = CameraSettings.getMaxPreviewHeight();
    // The hook runs here before the height cap is applied, so it can run more than once per call.
    // If the cap removes every candidate, the earlier choice is kept even though it is taller than
    // the cap.
    if (maxPreviewHeight != Integer.MAX_VALUE) {
      onSizeSelected(sizes, arrayList, selected, "preview");
      Iterator<Size> iterator1 = arrayList.iterator();
      while (iterator1.hasNext()) {
        if (iterator1.next().height > maxPreviewHeight)
          iterator1.remove(); 
      } 
    } 
    if (arrayList.size() >= 1)
      selected = arrayList.get(arrayList.size() - 1); 
    // With one candidate or none left, there is nothing to choose between.
    if (arrayList.size() <= 1) {
      onSizeSelected(sizes, arrayList, selected, "preview");
      return selected;
    } 
    // The scan takes the smallest candidate that covers the target; if none does, the largest
    // remaining candidate stays selected.
    Iterator<Size> iterator2 = arrayList.iterator();
    while (iterator2.hasNext()) {
      Size size = iterator2.next();
      if (size.getWidth() >= maxSide && size.getHeight() >= minSide) {
        selected = size;
        break;
      } 
    } 
    onSizeSelected(sizes, arrayList, selected, "preview");
    return selected;
  }
}
