/*
 * An abstract data-binding class. Its constructor takes the already-inflated root and each view,
 * stores the views in public final fields, and passes the root and localFieldCount to
 * ViewDataBinding. mViewModel is protected and read through getViewModel, while setViewModel is
 * abstract, so storing the model is the concrete subclass's job.
 */
package com.syronix.airclass.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syronix.appfactory.activity.viewmodel.AboutViewModel;

/**
 * The binding of activity_about: its views by id, and the view model whose version text it shows.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {

    public final ImageView backBtn;
    public final TextView childPrivacyPolicy;
    public final TextView logoffAccount;
    public final TextView qualificationShow;
    public final TextView userPrivacyPolicy;
    public final TextView userServiceAgreement;
    public final TextView versionText;

    /**
     * Stays null until a subclass's setViewModel stores a model, so getViewModel can return null
     * before binding.
     */
    protected AboutViewModel mViewModel;

    protected ActivityAboutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                   ImageView backBtn, TextView childPrivacyPolicy, TextView logoffAccount,
                                   TextView qualificationShow, TextView userPrivacyPolicy,
                                   TextView userServiceAgreement, TextView versionText) {
        // The super call must come first. The view fields are final and are assigned exactly once
        // here.
        super(bindingComponent, root, localFieldCount);
        this.backBtn = backBtn;
        this.childPrivacyPolicy = childPrivacyPolicy;
        this.logoffAccount = logoffAccount;
        this.qualificationShow = qualificationShow;
        this.userPrivacyPolicy = userPrivacyPolicy;
        this.userServiceAgreement = userServiceAgreement;
        this.versionText = versionText;
    }

    /**
     * Implemented by the concrete binding, which decides how the model is stored and which views
     * it refreshes.
     */
    public abstract void setViewModel(AboutViewModel viewModel);

    public AboutViewModel getViewModel() {
        return mViewModel;
    }
}
