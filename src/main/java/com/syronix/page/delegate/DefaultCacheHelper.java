package com.syronix.page.delegate;

import com.syronix.page.provider.PageCloseProvider;

/**
 * The default close helper.
 */
public class DefaultCacheHelper extends PageCloseProvider {
}
