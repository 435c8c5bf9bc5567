/*
 * Either opens the home page at once or first waits for the user's privacy choice. Accepting runs
 * the held-back start-up once and then goes home; declining finishes this screen.
 */
package com.baidu.homework.activity.init;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.PrivacyPermissionHelper;
import com.baidu.homework.livecommon.base.YKBaseActivity;

/**
 * The launcher screen: the privacy gate. Until the privacy tip is accepted the app shows the
 * privacy dialog here; accepting it runs the start-up that BaseApplication held back and opens the
 * home page.
 */
public class InitActivity extends YKBaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, InitActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PrivacyPermissionHelper.needShowPrivacyTip()) {
            PrivacyPermissionHelper.showPrivacyTip(this, this::onPrivacyAccepted, this::finish);
        } else {
            openHome();
        }
    }

    private void onPrivacyAccepted() {
        BaseApplication application = BaseApplication.getBaseApplication();
        // HAS_INIT keeps onCreateInit from running twice, and a missing application skips it; in
        // both cases the home page still opens.
        if (application != null && !BaseApplication.HAS_INIT) {
            application.onCreateInit();
        }
        openHome();
    }

    private void openHome() {
        startActivity(IndexActivity.createIntent(this));
        // Finishing after starting home removes this screen from the back stack, so pressing back
        // on the home page does not return here.
        finish();
    }
}
