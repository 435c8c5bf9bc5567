/*
 * Gson exclusion rule that drops any field named exactly id, in every class, and never skips a
 * whole class.
 */
package com.dradenor.yike.apm.strategy;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 序列化时跳过名为 id 的字段
 */
public class IgnoreUploadAnnotationExposeExclusionStrategy implements ExclusionStrategy {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public boolean shouldSkipField(FieldAttributes f) {
    // When PatchProxy.isSupport reports a redirect, accessDispatch supplies the answer and the
    // name check below is not run.
    if (PatchProxy.isSupport(new Object[]{f}, this, changeQuickRedirect, false, 19404, new Class[]{FieldAttributes.class}, Boolean.TYPE)){
      return (Boolean)PatchProxy.accessDispatch(new Object[]{f}, this, changeQuickRedirect, false, 19404, new Class[]{FieldAttributes.class}, Boolean.TYPE);
    }
    // The match is case-sensitive, so fields named ID or userId are still kept.
    return f.getName().equals("id");
  }

  @Override
  public boolean shouldSkipClass(Class<?> clazz) {
    return false;
  }

}
