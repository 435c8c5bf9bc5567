/*
 * Uses the generic web page provider's behavior unchanged and adds only the Robust patch field.
 */
package com.baidu.homework.activity.live.web.pages;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.page.provider.WebPageProvider;

public class LiveWebPage extends WebPageProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
}
