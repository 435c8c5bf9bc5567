/*
 * BaseCacheHybridActivity routes back presses and destroy through this helper.
 */
package com.syronix.page.delegate;

/**
 * What a page does when it is left: back press, close and destroy.
 */
public interface CacheHelper extends PageHelper {
    void onBackPressed();

    void onPageClose();

    void onDestroy();
}
