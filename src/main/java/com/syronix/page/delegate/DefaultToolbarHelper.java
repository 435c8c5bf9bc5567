package com.syronix.page.delegate;

import com.syronix.page.provider.WebPageProvider;

/**
 * The default toolbar helper.
 */
public class DefaultToolbarHelper extends WebPageProvider {
}
