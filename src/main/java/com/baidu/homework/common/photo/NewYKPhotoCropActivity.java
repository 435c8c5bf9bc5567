/*
 * Crop activity that writes a debug log line and then delegates creation to PhotoCropActivity; if
 * a patch redirect takes over onCreate, neither the log nor the parent call runs.
 */
package com.baidu.homework.common.photo;

import android.os.Bundle;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NewYKPhotoCropActivity extends PhotoCropActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3387,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        Log.d("keyan","NewYKPhotoCropActivity--onCreate-");
        super.onCreate(savedInstanceState);
    }
}
