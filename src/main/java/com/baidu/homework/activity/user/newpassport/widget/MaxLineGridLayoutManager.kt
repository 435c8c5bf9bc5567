/*
 * Caps a RecyclerView grid at maxLine rows, or at maxLine columns when the orientation is
 * horizontal. Up to maxLine * spanCount items, the normal GridLayoutManager measuring applies.
 * Above that, auto-measure is turned off and onMeasure sizes the view from the first item's
 * measured size. The constructor checks maxLine before storing it.
 */
package com.baidu.homework.activity.user.newpassport.widget

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MaxLineGridLayoutManager(context: Context?, spanCount: Int, maxLine: Int) : GridLayoutManager(context, spanCount) {
    init {
        setMaxLine(maxLine)
    }

    private var maxLine = maxLine
        private set

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        // With spanCount 3 and maxLine 2, up to 6 items measure normally, and a 7th item switches
        // to the fixed size computed below.
        if (itemCount <= maxLine * spanCount || itemCount == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec)
            return
        }

        // 测量单个itemCount的大小
        val view = recycler.getViewForPosition(0)
        // Only the first item is attached, measured and recycled, and its decorated size is used
        // as the size of every cell.
        addView(view)
        measureChildWithMargins(view, 0, 0)
        val childWidth = getDecoratedMeasuredWidth(view)
        val childHeight = getDecoratedMeasuredHeight(view)
        removeAndRecycleView(view, recycler)
        val widthMode = View.MeasureSpec.getMode(widthSpec)
        val heightMode = View.MeasureSpec.getMode(heightSpec)
        val realWidth: Int
        val realHeight: Int
        // Horizontal uses maxLine columns, and the height comes from an EXACTLY spec or else
        // spanCount cells; e.g. a 100×50 child with span 3 and maxLine 2 gives width 200 and
        // height 150 when the height spec isn't EXACTLY.
        if (orientation == HORIZONTAL) {
            realWidth = childWidth * maxLine
            realHeight = if (heightMode == View.MeasureSpec.EXACTLY) View.MeasureSpec.getSize(heightSpec) else spanCount * childHeight
        } else {
            realWidth = if (widthMode == View.MeasureSpec.EXACTLY) View.MeasureSpec.getSize(widthSpec) else childWidth * spanCount
            realHeight = maxLine * childHeight
        }
        setMeasuredDimension(realWidth, realHeight)
    }

    override fun isAutoMeasureEnabled(): Boolean {

        // This must return false while capping so that RecyclerView calls the onMeasure override
        // above rather than auto-measuring every item.
        return if (itemCount > maxLine * spanCount) false else super.isAutoMeasureEnabled()
    }

    // 校验最大行数
    fun setMaxLine(maxLine: Int) {
        if (maxLine < 1) throw IllegalArgumentException("maxLine = $maxLine must > 1")
    }

}
