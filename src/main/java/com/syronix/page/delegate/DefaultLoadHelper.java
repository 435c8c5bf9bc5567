package com.syronix.page.delegate;

import com.syronix.page.provider.PageLoadingProvider;

/**
 * The default loading helper.
 */
public class DefaultLoadHelper extends PageLoadingProvider {
}
