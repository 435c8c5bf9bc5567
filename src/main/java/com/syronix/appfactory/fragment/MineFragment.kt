/*
 * Shows the logged-in user's name and phone and offers exit and about actions. User info comes
 * from ReLoginService through ServiceLoader: once in onCreate and again each time the fragment
 * becomes visible. refreshUserInfo copies it into the two TextViews. onCreateView inflates the
 * layout, and bindViews finds the views, fills them and wires the click handlers. The handlers
 * live in the companion and receive the fragment explicitly: exit asks for confirmation in a
 * dialog before logging out, and about opens AboutActivity. As elsewhere, each method first lets
 * an installed Robust patch take over.
 */
package com.syronix.appfactory.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.volley.toolbox.CircleBitmapTransformer
import com.baidu.homework.activity.live.base.BaseFragment
import com.baidu.homework.common.net.model.v1.LiveUserInfo
import com.baidu.homework.common.ui.dialog.DialogUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.airclass.R
import com.syronix.appfactory.activity.AboutActivity
import com.syronix.spi.provider.ServiceLoader
import com.syronix.spi.service.login.ReLoginService

class MineFragment : BaseFragment() {

    private var nameView: TextView? = null
    private var countView: TextView? = null
    /**
     * Last snapshot taken from ReLoginService. It stays null if the service returned none, and
     * then refreshUserInfo leaves the text views unchanged.
     */
    private var userInfo: LiveUserInfo? = null
    private val netHelper = CircleBitmapTransformer()

    var views: MutableMap<Int, View> = mutableMapOf()

    /**
     * One DialogUtil per fragment, reused for every exit confirmation.
     */
    private val dialog = DialogUtil()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 9512, arrayOf<Class<*>>(Bundle::class.java), java.lang.Void.TYPE).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // Loaded before onCreateView, so bindViews can show the user right away.
        userInfo = ServiceLoader.getService(ReLoginService::class.java).getUserInfo()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (hidden) 1 else 0).toByte()), this, changeQuickRedirect, false, 9513, arrayOf<Class<*>>(Boolean::class.java), java.lang.Void.TYPE).isSupported) {
            return
        }
        super.onHiddenChanged(hidden)
        // Reloads only when the fragment is shown, never when it is hidden, so a user change made
        // while it was hidden appears on return.
        if (!hidden) {
            userInfo = ServiceLoader.getService(ReLoginService::class.java).getUserInfo()
            refreshUserInfo()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // A non-void method: when a patch handles it, the patch's result is cast to View and
        // returned in place of inflating.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(inflater, group, bundle), this, changeQuickRedirect, false, 9514, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java), View::class.java)
        if (result.isSupported) {
            return result.result as View
        }
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val rootView = inflater.inflate(R.layout.fragment_mine_layout, group, false)
        bindViews(rootView)
        return rootView
    }

    private fun bindViews(rootView: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(rootView), this, changeQuickRedirect, false, 9515, arrayOf<Class<*>>(View::class.java), java.lang.Void.TYPE).isSupported) {
            return
        }
        nameView = rootView.findViewById(R.id.tv_name)
        countView = rootView.findViewById(R.id.tv_count)
        val exitTv = rootView.findViewById<TextView>(R.id.tv_exit_btn)
        // Must follow the two findViewById calls: refreshUserInfo writes through the nullable
        // fields, so called earlier it would silently do nothing.
        refreshUserInfo()
        // The lambdas pass this fragment to the static handlers because the companion object has
        // no instance of its own.
        exitTv.setOnClickListener { view -> onExitClick(this, view)}
        val aboutTextView = rootView.findViewById<View>(R.id.about_tv)
        aboutTextView.setOnClickListener { view -> onAboutClick(this, view)}
    }

    private fun refreshUserInfo() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9516, arrayOf<Class<*>>(), java.lang.Void.TYPE).isSupported) {
            return
        }
        userInfo?.let { userInfo ->
            nameView?.text = if (userInfo.uname.isNullOrEmpty()) "小熊猫" else userInfo.uname
            // A missing phone shows blank text rather than keeping whatever the view held before.
            countView?.text = if (userInfo.phone.isNullOrEmpty()) "" else userInfo.phone
        }
    }

    fun clearViews() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9517, arrayOf<Class<*>>(), java.lang.Void.TYPE).isSupported) {
            return
        }
        views.clear()
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9521, arrayOf<Class<*>>(), java.lang.Void.TYPE).isSupported) {
            return
        }
        super.onDestroyView()
        // Empties the views map after the superclass has torn down the view.
        clearViews()
    }

    companion object {
        // Robust hot-fix redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static handler, so PatchProxy gets a null target and true for the static flag. The
         * dialog uses the fragment's activity as its context.
         */
        private fun onExitClick(mineFragment: MineFragment, view: View) {
            if (PatchProxy.proxy(arrayOf<Any?>(mineFragment, view), null, changeQuickRedirect, true, 9519, arrayOf<Class<*>>(MineFragment::class.java, View::class.java), java.lang.Void.TYPE).isSupported) {
                return
            }
            mineFragment.dialog.showDialog(mineFragment.activity, "退出确认", "取消", "退出", object : DialogUtil.DialogButtonListener {
                // The left button only closes the dialog and changes nothing.
                override fun OnLeftButtonClick() {}

                override fun OnRightButtonClick() {
                    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9522, arrayOf<Class<*>>(), java.lang.Void.TYPE).isSupported) {
                        return
                    }

                    // Logs out only after the right button confirms, passing true to
                    // ReLoginService.logout.
                    ServiceLoader.getService(ReLoginService::class.java).logout(true)
                }
            }, "确定退出此账号？")
        }

        private fun onAboutClick(mineFragment: MineFragment, view: View) {
            if (PatchProxy.proxy(arrayOf<Any?>(mineFragment, view), null, changeQuickRedirect, true, 9520, arrayOf<Class<*>>(MineFragment::class.java, View::class.java), java.lang.Void.TYPE).isSupported) {
                return
            }
            // Explicit intent built from the fragment's activity; startActivity is called on the
            // fragment, so results would route back to it.
            val aboutIntent = Intent(mineFragment.activity, AboutActivity::class.java)
            mineFragment.startActivity(aboutIntent)
        }
    }
}
