/*
 * A titled screen shaped like CustomizationFragment, with its own layout and patch hooks, but it
 * overrides only layout, content, visibility and view teardown. Nothing fills the views map here,
 * and onDestroyView empties it after the base class tears down the view. Every method can be
 * replaced by a Robust patch through changeQuickRedirect.
 */
package com.syronix.appfactory.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.airclass.R
import com.syronix.common.logger.TagLogger
import com.syronix.design.base.CompatTitleFragment

class MainFragment : CompatTitleFragment() {
    private val logger = TagLogger("MainFragment", true)
    /**
     * Public Int-to-View map. Here it is only cleared, after the view is destroyed.
     */
    var views: MutableMap<Int, View> = mutableMapOf()

    override fun getLayoutId(): Int = R.layout.fragment_main_layout

    fun clearViews() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9509, arrayOf<Class<*>>(), java.lang.Void.TYPE).isSupported) {
            return
        }
        views.clear()
    }

    /**
     * No content is built here beyond the layout; the empty body only gives a patch a point to
     * hook into.
     */
    override fun initContent(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(layoutInflater, viewGroup, savedInstanceState), this, changeQuickRedirect, false, 9507, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java), java.lang.Void.TYPE).isSupported) {
            return
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (hidden) 1 else 0).toByte()), this, changeQuickRedirect, false, 9508, arrayOf<Class<*>>(Boolean::class.java), java.lang.Void.TYPE).isSupported) {
            return
        }
        super.onHiddenChanged(hidden)
        // Logs each visibility change at error level, for example "hidden=false" when the fragment
        // is shown again.
        logger.e("", "hidden=${hidden}")
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9511, arrayOf<Class<*>>(), java.lang.Void.TYPE).isSupported) {
            return
        }
        super.onDestroyView()
        // Clears the map after the superclass teardown, so the map holds no views from a destroyed
        // hierarchy.
        clearViews()
    }

    companion object {
        // Robust hot-fix redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
