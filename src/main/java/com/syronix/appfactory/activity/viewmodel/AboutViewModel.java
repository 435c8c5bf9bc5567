/*
 * Exposes a version label to data binding as an observable field.
 */
package com.syronix.appfactory.activity.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.baidu.homework.base.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;

public final class AboutViewModel extends ViewModel {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once at construction from BaseApplication.getVersionName(); for version 2.3.1 it reads
     * "版本 2.3.1", and nothing here updates it later.
     */
    private final ObservableField<String> versionText = new ObservableField<>("版本 " + BaseApplication.getVersionName());

    public final ObservableField<String> getVersionText() {
        return this.versionText;
    }
}
