package com.syronix.page.provider;

import com.syronix.page.delegate.BasePageHelper;
import com.syronix.page.delegate.ToolbarHelper;

/**
 * The page's toolbar helper; the default page adds nothing to the bar.
 */
public class WebPageProvider extends BasePageHelper implements ToolbarHelper {
}
