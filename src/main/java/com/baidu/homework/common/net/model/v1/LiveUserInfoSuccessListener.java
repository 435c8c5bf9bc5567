/*
 * Post-processes a LiveUserInfo response by rewriting three encoded fields in place: phone,
 * schoolName and classId. The Object overload casts the response and passes it to the typed
 * overload. Null input and empty fields are skipped.
 */
package com.baidu.homework.common.net.model.v1;

import android.text.TextUtils;
import android.util.Base64;

import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.api.ApiCore;

public class LiveUserInfoSuccessListener extends FileDownloader.DownloadSuccessListener {
    
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResponse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 2973, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A non-LiveUserInfo object throws ClassCastException here. A null passes through, and the
        // typed overload ignores it.
        onResponse((LiveUserInfo) obj);
    }

    public void onResponse(LiveUserInfo liveUserInfo) {
        if (PatchProxy.proxy(new Object[]{liveUserInfo}, this, changeQuickRedirect, false, 2972, new Class[]{LiveUserInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // phone arrives encrypted unless it is already a readable number
        if (liveUserInfo != null && !TextUtils.isEmpty(liveUserInfo.phone) && !StringUtils.isPhoneNumber(liveUserInfo.phone)) {
            liveUserInfo.phone = ApiCore.getInstance().decryptString(liveUserInfo.phone);
        }
        if (liveUserInfo != null && !TextUtils.isEmpty(liveUserInfo.schoolName)) {
            // Both getBytes and the String constructor use the default charset, and malformed
            // input makes Base64.decode throw IllegalArgumentException. Because the fields are
            // rewritten in place, running this twice on the same object would decode them a second
            // time.
            liveUserInfo.schoolName = new String(Base64.decode(liveUserInfo.schoolName.getBytes(), 2));
        }
        // classId is handled last, so this early return skips nothing else.
        if (liveUserInfo == null || TextUtils.isEmpty(liveUserInfo.classId)) {
            return;
        }
        liveUserInfo.classId = new String(Base64.decode(liveUserInfo.classId.getBytes(), 2));
    }
}
