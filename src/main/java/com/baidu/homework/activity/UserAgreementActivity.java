/*
 * Screen that shows a caller-chosen title, the app version and four buttons, each opening a web
 * page whose URL comes from LoginConfig. The pages open through PageJumpService's force-login web
 * intent. Callers build the launch intent with createIntent, which stores a string resource id
 * that initViews later reads back as the title. A long press on the image shows the install
 * channel in a toast. Both the system back key and the title bar's left button just finish the
 * screen.
 */
package com.baidu.homework.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.homework.activity.user.LoginConfig;
import com.baidu.homework.livecommon.LiveUserHelper;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.R;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.app.AppService;
import com.syronix.spi.service.jump.PageJumpService;

public class UserAgreementActivity extends LiveBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * titleRes must be a string resource id, because initViews passes it straight to getString;
	 * for example, passing R.string.user_protocol gives the same title as passing nothing.
	 */
	public static Intent createIntent(Context context, int titleRes) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(titleRes)}, null, changeQuickRedirect, true, 35, new Class[]{Context.class, Integer.TYPE}, Intent.class);
		if (result.isSupported) {
			return (Intent) result.result;
		}
		Intent intent = new Intent(context, UserAgreementActivity.class);
		// The "TITLE" key must match the one initViews reads, or the screen falls back to the
		// default title.
		intent.putExtra("TITLE", titleRes);
		return intent;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // As in every method here, a loaded Robust patch replaces the whole body, so none of the
        // setup below runs.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 36, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_agreement);
        // initViews must follow setContentView because its findViewById calls need the inflated
        // layout; called earlier they would return null.
        initViews();
        findViewById(R.id.imageView).setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLongClick(View v) {
				PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40, new Class[]{View.class}, Boolean.TYPE);
				if (result.isSupported) {
					return (Boolean) result.result;
				}
                // Duration 0 is Toast.LENGTH_SHORT, and the channel comes from AppService at the
                // moment of the press.
                Toast.makeText(UserAgreementActivity.this, "当前渠道==" + ServiceLoader.getService(AppService.class).getChannel(), 0).show();
                // Returning false leaves the long press unconsumed, so the view's normal click
                // handling can still run when the press ends.
                return false;
            }
        });
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a "TITLE" extra, getIntExtra falls back to R.string.user_protocol.
        setTitleText(getString(getIntent().getIntExtra("TITLE", R.string.user_protocol)));
        ((TextView) findViewById(com.syronix.arc.R.id.textView)).setText("版本号:V" + LiveUserHelper.getVersionName());
        // The four buttons differ only in which LoginConfig URL they open: first, second, third
        // and fourth, in that order.
        findViewById(R.id.btn_item).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
                UserAgreementActivity userAgreementActivity = UserAgreementActivity.this;
                // Both services and the URL are looked up at click time, not when the listener is
                // set, so the URL is always the current one from LoginConfig.
                userAgreementActivity.startActivity(ServiceLoader.getService(PageJumpService.class).createForceLoginWebIntent(userAgreementActivity, ServiceLoader.getService(LoginConfig.class).getFirstItemUrl()));
            }
        });
        findViewById(R.id.btn_item_1).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
                UserAgreementActivity userAgreementActivity = UserAgreementActivity.this;
                userAgreementActivity.startActivity(ServiceLoader.getService(PageJumpService.class).createForceLoginWebIntent(userAgreementActivity, ServiceLoader.getService(LoginConfig.class).getSecondItemUrl()));
            }
        });
        findViewById(R.id.btn_item_2).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
                UserAgreementActivity userAgreementActivity = UserAgreementActivity.this;
                userAgreementActivity.startActivity(ServiceLoader.getService(PageJumpService.class).createForceLoginWebIntent(userAgreementActivity, ServiceLoader.getService(LoginConfig.class).getThirdItemUrl()));
            }
        });
        findViewById(R.id.btn_item_3).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 44, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
                UserAgreementActivity userAgreementActivity = UserAgreementActivity.this;
                userAgreementActivity.startActivity(ServiceLoader.getService(PageJumpService.class).createForceLoginWebIntent(userAgreementActivity, ServiceLoader.getService(LoginConfig.class).getFourthItemUrl()));
            }
        });
    }

    @Override
    public void onBackPressed() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// super.onBackPressed is not called; the screen simply finishes.
		finish();
    }

    @Override
    public void onLeftButtonClicked(View v) {
		if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}
		// Routing the title bar's left button through onBackPressed makes both exits behave the
		// same.
		onBackPressed();
    }
}
