/*
 * Exposes three fixed A/B test flags as static, Java-callable checks, each backed by a lazily
 * created AbTestSwitch for its key.
 */
package com.syronix.abtest

object AbTestSwitches {



    /**
     * Only the switch object is cached; isEnabled queries the router again on every check.
     */
    private val newActionParserSwitch: AbTestSwitch  by lazy {
        AbTestSwitch("newActionParser")
    }
    private val coreHttpRequestFixSwitch: AbTestSwitch by lazy {
        AbTestSwitch("coreHttpRequestFix")
    }

    private val coreFetchImpl2Switch: AbTestSwitch by lazy {
        AbTestSwitch("coreFetchImpl2")
    }

    /**
     * 是否开启新版actionparser
     */
    @JvmStatic
    fun isNewActionParserEnabled(): Boolean {
        return newActionParserSwitch.isEnabled()
    }

    /**
     * 是否开启了coreHttpRequestFix
     */
    @JvmStatic
    fun isCoreHttpRequestFixEnabled(): Boolean {
        return coreHttpRequestFixSwitch.isEnabled()
    }

    /**
     * 是否开启了coreFetch实现方案2
     */
    @JvmStatic
    fun isCoreFetchImpl2Enabled(): Boolean {
        return coreFetchImpl2Switch.isEnabled()
    }
}
