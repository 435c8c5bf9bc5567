/*
 * Gives a URL without its query string; TaskInfo uses it when comparing tasks and when printing
 * them.
 */
package com.syronix.down.control.url;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UrlUtils {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * 去掉 url 中 ? 及之后的 query 部分，url 为空时返回空串
   */
  public static String stripQuery(String url) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 13021, new Class[]{String.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    String newUrl = url;
    if (!TextUtils.isEmpty(url)) {
      if (url.contains("?")) {
        // Example: a.zip?x=1 becomes a.zip, while ?x=1 would leave an empty string, so the check
        // below returns the original URL.
        newUrl = url.substring(0, url.indexOf("?"));
      }
      if (!TextUtils.isEmpty(newUrl)) {
        return newUrl;
      }
      return url;
    }
    return "";
  }
}
