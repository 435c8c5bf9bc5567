/*
 * Feeds onboarding pages to a RecyclerView-backed pager, one item per OnBoardingPage entry in the
 * array it is given. onCreateViewHolder and onBindViewHolder hand off to the public
 * createPagerViewHolder and bindPager. Binding looks up the page at the adapter position and lets
 * PagerViewHolder copy its background colour, image and hint text into the item view. Each method,
 * including the holder's bind, can be taken over by a Robust patch through its own
 * changeQuickRedirect.
 */
package com.syronix.appfactory.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.airclass.R
import com.syronix.appfactory.guide.entity.OnBoardingPage

/**
 * By default the list is every OnBoardingPage value in declaration order. A caller may pass a
 * subset or a different order.
 */
class GuideAdapter(private val onBoardingPageList: Array<OnBoardingPage> = OnBoardingPage.values()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Bounds the positions passed to bindPager, so onBoardingPageList[position] stays in range.
     */
    override fun getItemCount() = onBoardingPageList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, changeQuickRedirect, false, 9525, arrayOf<Class<*>>(ViewGroup::class.java, Int::class.java), RecyclerView.ViewHolder::class.java)
        if (result.isSupported) {
            return result.result as RecyclerView.ViewHolder
        }
        return createPagerViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, position), this, changeQuickRedirect, false, 9526, arrayOf<Class<*>>(RecyclerView.ViewHolder::class.java, Int::class.java), java.lang.Void.TYPE).isSupported) {
            return
        }
        // The cast holds because the only holders created here come from createPagerViewHolder.
        bindPager(holder as PagerViewHolder, position)
    }

    class PagerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(onBoardingPage: OnBoardingPage) {
            if (PatchProxy.proxy(arrayOf<Any?>(onBoardingPage), this, changeQuickRedirect, false, 9527, arrayOf<Class<*>>(OnBoardingPage::class.java), java.lang.Void.TYPE).isSupported) {
                return
            }
            // The three views are looked up on every bind rather than cached, and the layout must
            // contain all three ids.
            itemView.findViewById<ConstraintLayout>(R.id.guide_layout).setBackgroundColor(onBoardingPage.bgColor)
            itemView.findViewById<ImageView>(R.id.center_iv).setImageResource(onBoardingPage.imgResource)
            itemView.findViewById<TextView>(R.id.guide_hint_tv).text = onBoardingPage.guideHint
        }

        companion object {
            // Robust hot-fix redirect
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * viewType is passed along but not used, so every item inflates the same layout.
     */
    fun createPagerViewHolder(parent: ViewGroup, viewType: Int): PagerViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, changeQuickRedirect, false, 9523, arrayOf<Class<*>>(ViewGroup::class.java, Int::class.java), PagerViewHolder::class.java)
        if (result.isSupported) {
            return result.result as PagerViewHolder
        }
        val inflater = LayoutInflater.from(parent.context)
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // attaches item views itself.
        val view = inflater.inflate(R.layout.guide_pager_layout, parent, false)
        return PagerViewHolder(view)
    }

    fun bindPager(holder: PagerViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, position), this, changeQuickRedirect, false, 9524, arrayOf<Class<*>>(PagerViewHolder::class.java, Int::class.java), java.lang.Void.TYPE).isSupported) {
            return
        }
        // Position maps straight to the array index: position 0 shows the first page.
        holder.bind(onBoardingPageList[position])
    }

    companion object {
        // Robust hot-fix redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
