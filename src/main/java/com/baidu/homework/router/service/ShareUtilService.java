/*
 * Provider contract for sharing from an Activity; one call carries title, content, image, target,
 * path, share url, the wxMiniSwitch flag, a ShareListener and the showList integers.
 */
package com.baidu.homework.router.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.baidu.homework.livecommon.util.ShareListener;

import java.util.List;

public interface ShareUtilService extends IProvider {
    public void shareContent(final Activity activity, String title, String content, String img, String wxContent, String to, int funcitonId, String path, String shareUrl, boolean wxMiniSwitch, ShareListener listener, List<Integer> showList);
}
