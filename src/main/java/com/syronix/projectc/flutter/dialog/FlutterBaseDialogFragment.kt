/*
 * Shows a bottom-anchored, screen-wide dialog whose body is a YKFlutterFragment placed into the
 * layout's container view. onCreateView inflates the layout that holds that container, and onStart
 * then sizes the window and commits the child fragment into it. The child fragment is created once
 * per dialog instance and reused on later starts. Every override first lets a patch in
 * changeQuickRedirect take over the call through PatchProxy.
 */
package com.syronix.projectc.flutter.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.baidu.homework.livecommon.util.DensityUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.airclass.R
import kotlin.Lazy

class FlutterBaseDialogFragment : DialogFragment() {

    /**
     * Keeping a single lazy instance means that repeated onStart calls replace the container with
     * the same fragment object, not a new one.
     */
    private val flutterFragmentLazy: Lazy<YKFlutterFragment> = lazy {
        YKFlutterFragment()
    }

    private val flutterFragment: YKFlutterFragment
        get() {
            val patchRedirect: ChangeQuickRedirect? = changeQuickRedirect
            // A patch may supply its own fragment; otherwise the lazy instance is built on first
            // access.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 14527, arrayOf<Class<*>>(), YKFlutterFragment::class.java)
            if (result.isSupported) {
                return result.result as YKFlutterFragment
            }
            return flutterFragmentLazy.value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        val patchRedirect: ChangeQuickRedirect? = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, patchRedirect, false, 14528, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val patchRedirect: ChangeQuickRedirect? = changeQuickRedirect
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, patchRedirect, false, 14529, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java), View::class.java)
        if (result.isSupported) {
            return result.result as View
        }
        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_flutter_layout, container, false)
    }

    override fun onStart() {
        val patchRedirect: ChangeQuickRedirect? = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 14530, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.onStart()
        // This assumes a dialog exists by onStart; the !! throws if it does not.
        val window = dialog!!.window
        window?.run {
            val params = attributes
            params.gravity = Gravity.BOTTOM
            // The width is the full screen width in pixels, and assigning attributes back applies
            // the changed params to the window.
            params.width = DensityUtil.getScreenWidth()
            attributes = params
        }
        // Display the fragment as the main content.
        childFragmentManager
                .beginTransaction()
                .replace(com.syronix.projectc.flutter.R.id.container, flutterFragment)
                .commit()
    }

    override fun onDestroyView() {
        val patchRedirect: ChangeQuickRedirect? = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 14533, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.onDestroyView()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
