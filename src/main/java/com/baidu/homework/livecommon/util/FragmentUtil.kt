package com.baidu.homework.livecommon.util

import androidx.fragment.app.Fragment

object FragmentUtil {
    /**
     * 有父 fragment 时取父 fragment 的判断结果，否则在 fragment 可见时返回 true
     */
    @JvmStatic
    fun isFragmentVisible(fragment: Fragment): Boolean {
        return fragment.parentFragment?.let {
            isFragmentVisible(it)
        } ?:  fragment.isVisible
    }
}
