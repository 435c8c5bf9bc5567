/*
 * Deprecated sharing provider with no methods; its nested ShareType enum chooses between TIMELINE
 * and SESSION targets.
 */
package com.baidu.homework.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.meituan.robust.ChangeQuickRedirect;

@Deprecated
public interface IWXShareUtil extends IProvider {
    enum ShareType {
        TIMELINE,//朋友圈
        SESSION; //好友

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
