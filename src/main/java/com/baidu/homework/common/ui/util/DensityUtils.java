/*
 * Adds dp, a short name for dp2px on system metrics; every other method is inherited unchanged.
 */
package com.baidu.homework.common.ui.util;

/**
 * The same conversions as {@link com.baidu.homework.common.ui.dimen.DensityUtils}, under this
 * package's names.
 */
public class DensityUtils extends com.baidu.homework.common.ui.dimen.DensityUtils {

    public static int dp(float dp) {
        return dp2px(dp);
    }
}
