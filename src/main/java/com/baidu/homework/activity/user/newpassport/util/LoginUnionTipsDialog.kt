/*
 * Shows, as soon as it is constructed, a non-cancelable dialog that explains union login for the
 * given phone number, above a grid of app icons. The constructor inflates the layout and wires the
 * title bar's close button and the bottom button to run DismissCallback.dismiss and then close the
 * dialog. It shows the dialog and then requests the brand app list. A successful reply with data,
 * or any network error, fills the grid through setupAdapter; the error case uses built-in entries.
 * Views reach the activity through activityRef.
 */
package com.baidu.homework.activity.user.newpassport.util

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.activity.user.newpassport.widget.MaxLineGridLayoutManager
import com.baidu.homework.common.net.NetClient
import com.baidu.homework.livecommon.util.ActivityUtils
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.net.model.v1.NewUserBrandAppList
import com.syronix.airclass.usercenter.R
import com.syronix.design.dialog.DialogFactory
import com.syronix.design.dialog.template.listener.OnCloseClickListener
import com.syronix.design.title.CommonTitleBar
import java.lang.ref.WeakReference

class LoginUnionTipsDialog(
    private val activity: Activity,
    private val phoneNum: String,
    call: DismissCallback
) {
    /**
     * Nullable in type, but init assigns it a new DialogFactory, so the safe calls below always
     * run.
     */
    private val dialog: DialogFactory?
    private var activityRef: WeakReference<Activity>
    private var adapter: MyAdapter? = null
    /**
     * Assigned in init before the network request starts, so setupAdapter, which runs from the
     * request callbacks, finds it initialized.
     */
    private lateinit var recyclerView: RecyclerView

    init {
        dialog = DialogFactory()
        activityRef = WeakReference(activity)
        val layoutView =
            View.inflate(activityRef.get(), R.layout.login_union_tips_dialog_layout, null)
        val titleBar = layoutView.findViewById<CommonTitleBar>(R.id.login_union_title_bar)
        val leftButton = titleBar.leftButton
        leftButton.visibility = View.GONE
        val title = titleBar.titleTextView
        title.text = "示例学堂账号【联合登录】功能说明"
        title.maxWidth = Int.MAX_VALUE

        val close = titleBar.rightButton
        close.setOnClickListener {
            call.dismiss()
            dialog?.dismissViewDialog()
        }
        layoutView.findViewById<TextView>(R.id.login_union_tips_phone).text = phoneNum
        layoutView.findViewById<TextView>(R.id.login_union_btn).setOnClickListener {
            call.dismiss()
            dialog?.dismissViewDialog()
        }

        recyclerView = layoutView.findViewById<RecyclerView>(R.id.lv_view)
        // A cancel event takes the same path as the buttons: the callback first, then the dialog
        // is closed.
        dialog?.let { commonDialog ->
            // The custom view fills the dialog edge to edge (the builder's default padding is 0).
            commonDialog.viewDialog(activityRef.get())
                .setCustomView(layoutView)
                .setOnCancelListener { DialogCloseListener(commonDialog, this, layoutView, call).onCloseClick() }
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show()
        }
        NetClient.request(
            activityRef.get(),
            NewUserBrandAppList.Input.buildInput(),
            object :
                NetClient.NetSuccessListener<NewUserBrandAppList>() {
                override fun onResponse(newUserBrandAppList: NewUserBrandAppList) {
                    // A null or empty list leaves the grid with no adapter. Only a network error
                    // falls back to defaultItems.
                    if (newUserBrandAppList.data != null && newUserBrandAppList.data.size > 0) {
                        setupAdapter(newUserBrandAppList.data)
                    }
                }
            },
            object : NetClient.NetErrorListener() {
                // Falls back to the built-in app list when the request fails
                override fun onErrorResponse(netError: NetError) {
                    setupAdapter(defaultItems())
                }
            }
        )
    }

    fun getDialog(): DialogFactory? {
        return dialog
    }

    fun getActivityRef(): WeakReference<Activity> {
        return activityRef
    }

    /**
     * Cancel handler that runs the dismiss callback and then closes the dialog, in the same order
     * as the two buttons. Of the four values it keeps, only call and dialog are used.
     */
    class DialogCloseListener(
        dialog: DialogFactory,
        loginDialog: LoginUnionTipsDialog,
        customView: View,
        call: DismissCallback,
    ) :
        OnCloseClickListener {
        private val dialog: DialogFactory
        private val loginDialog: LoginUnionTipsDialog
        private val customView: View
        private val call: DismissCallback

        init {
            this.dialog = dialog
            this.loginDialog = loginDialog
            this.customView = customView
            this.call = call
        }

        override fun onCloseClick() {
            call.dismiss()
            dialog.dismissViewDialog()
        }
    }

    /**
     * Each call installs a new layout manager and a new adapter, replacing any earlier ones.
     */
    private fun setupAdapter(mDatas: List<NewUserBrandAppList.DataItem>) {
        recyclerView.layoutManager =
            MaxLineGridLayoutManager(activityRef.get(), 4, 4)
        adapter = MyAdapter(mDatas)
        recyclerView.adapter = adapter
    }

    /**
     * Seven built-in entries. Each is built from a name and a local drawable resource, so their
     * icons come from the resource.
     */
    private fun defaultItems(): List<NewUserBrandAppList.DataItem> {
        return listOf(
            NewUserBrandAppList.DataItem("示例学堂", R.drawable.zyb_app_icon),
            NewUserBrandAppList.DataItem("示例课堂", R.drawable.zbk_app_icon),
            NewUserBrandAppList.DataItem("示例算术", R.drawable.kousuan_app_icon),
            NewUserBrandAppList.DataItem("示例乐园", R.drawable.yaya_app_icon),
            NewUserBrandAppList.DataItem("样例打印", R.drawable.miaomiaoji_app_icon),
            NewUserBrandAppList.DataItem("样例题本", R.drawable.cuoti_app_icon),
            NewUserBrandAppList.DataItem("样例亲子", R.drawable.zyb_jzb_app_icon),
        )
    }

    interface DismissCallback {
        fun dismiss()
    }

    /**
     * Declared inner so that binding can reach the dialog's weak activity reference.
     */
    inner class MyAdapter(mDatas: List<NewUserBrandAppList.DataItem>) :
        RecyclerView.Adapter<MyAdapter.VH>() {
        private val items: List<NewUserBrandAppList.DataItem> = mDatas

        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = items[position]
            holder.titleView.text = item.name
            // The reference is read at bind time. If the activity has been collected, get returns
            // null and only the title is set.
            val mActivity: Activity? = getActivityRef().get()
            // Icons load only while the activity is not finishing. Titles are set either way.
            if (mActivity != null && !ActivityUtils.isActivityFinishing(mActivity)) {
                // The server's icon, else the built-in one.
                holder.iconView.bind(item.iconUrl, item.resId, item.resId)
            }
        }

        /**
         * Passing the parent with attach false gives the item the parent's layout params while
         * leaving attachment to the RecyclerView.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.itemview_login_union_tips,
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Looks up the icon and title views once per item view, so binding can reuse them.
         */
        inner class VH(v: View) : RecyclerView.ViewHolder(v) {
            val iconView: RecyclingImageView
            val titleView: TextView

            init {
                iconView = v.findViewById<RecyclingImageView>(R.id.zyb_image)
                titleView = v.findViewById<TextView>(R.id.zyb_text)
            }
        }

    }
}
