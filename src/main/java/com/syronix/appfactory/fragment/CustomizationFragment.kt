/*
 * Hosts a titled screen whose layout comes from getLayoutId, and adds no content of its own in
 * initContent. Each lifecycle override first asks PatchProxy whether a Robust patch replaces it;
 * if so, the patch runs and the body is skipped. Otherwise the method calls the superclass and
 * adds at most one step. Those steps are emptying the views map after the view is torn down and
 * logging visibility changes.
 */
package com.syronix.appfactory.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.airclass.R
import com.syronix.common.logger.TagLogger
import com.syronix.design.base.CompatTitleFragment
import android.view.View

class CustomizationFragment : CompatTitleFragment() {

    /**
     * Logger tagged with this class name, used only by onHiddenChanged.
     */
    private val logger = TagLogger("CustomizationFragment", true)

    /**
     * Public map from Int keys to View. In the code here it is only ever cleared, and
     * onDestroyView does that so it keeps no views after they are destroyed.
     */
    var views: MutableMap<Int, View> = mutableMapOf()

    override fun getLayoutId(): Int = R.layout.fragment_customized_layout

    /**
     * Empties the views map and is safe to call on an empty map. onDestroyView calls it, and other
     * code can too.
     */
    fun clearViews() {
        // PatchProxy.proxy packs the arguments and their types into arrays. When a patch is
        // installed through changeQuickRedirect and handles this method, isSupported is true and
        // the original body is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9504, arrayOf<Class<*>>(), java.lang.Void.TYPE).isSupported) {
            return
        }
        views.clear()
    }

    /**
     * Left empty on purpose: everything shown comes from the inflated layout, and only a patch
     * could add behaviour here.
     */
    override fun initContent(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(layoutInflater, viewGroup, savedInstanceState), this, changeQuickRedirect, false, 9498, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java), java.lang.Void.TYPE).isSupported) {
            return
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9506, arrayOf<Class<*>>(), java.lang.Void.TYPE).isSupported) {
            return
        }
        super.onDestroyView()
        // Runs after super.onDestroyView, so the views map is emptied once the base class has
        // released the view hierarchy.
        clearViews()
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9499, arrayOf<Class<*>>(), java.lang.Void.TYPE).isSupported) {
            return
        }
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(requestCode, resultCode, data), this, changeQuickRedirect, false, 9500, arrayOf<Class<*>>(Int::class.java, Int::class.java, Intent::class.java), java.lang.Void.TYPE).isSupported) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStop() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9501, arrayOf<Class<*>>(), java.lang.Void.TYPE).isSupported) {
            return
        }
        super.onStop()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // The Boolean travels to the patch as a Byte, 1 for true and 0 for false, while the
        // declared parameter type stays Boolean.
        if (PatchProxy.proxy(arrayOf<Any?>((if (hidden) 1 else 0).toByte()), this, changeQuickRedirect, false, 9502, arrayOf<Class<*>>(Boolean::class.java), java.lang.Void.TYPE).isSupported) {
            return
        }
        super.onHiddenChanged(hidden)
        // Logs every show or hide at error level. For example, hiding the fragment writes
        // "hidden=true".
        logger.e("", "hidden=${hidden}")
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9503, arrayOf<Class<*>>(), java.lang.Void.TYPE).isSupported) {
            return
        }
        super.onDestroy()
    }

    companion object {
        // Robust hot-fix redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
