/*
 * Generic activity that hosts one fragment chosen by class name. start puts the fragment class
 * name and its argument bundle into the intent. onCreate instantiates that class by reflection and
 * places it in the container. Subclasses may override onInitData, which runs after the layout is
 * set and before the fragment is created. Each method first asks PatchProxy and skips its body
 * when the call is reported as supported.
 */
package com.baidu.homework.activity.live.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework_livecommon.R;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SingleFragmentContainerActivity extends LiveBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T extends Fragment> void start(Context context, Class<T> cls, Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{context, cls, bundle}, null, changeQuickRedirect, true, 503, new Class[]{Context.class, Class.class, Bundle.class}, Void.TYPE).isSupported) {
            Intent intent = new Intent(context, SingleFragmentContainerActivity.class);
            // Only the class name travels in the intent. For onCreate to build it, the class must
            // be a Fragment with a public no-argument constructor.
            intent.putExtra("param_clazz", cls.getName());
            intent.putExtra("param_args", bundle);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 504, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.live.base.SingleFragmentContainerActivity", "onCreate", true);
        super.onCreate(bundle);
        setContentView(R.layout.activity_container_holder);
        setTitleBarVisible(false);
        setTitleLineVisible(false);
        onInitData(bundle);
        // Only on first creation. When state is restored, the fragment manager brings back the
        // earlier fragment, and creating another here would duplicate it.
        if (bundle == null) {
            Intent intent = getIntent();
            String stringExtra = intent.getStringExtra("param_clazz");
            Bundle bundleExtra = intent.getBundleExtra("param_args");
            // Without a class name there is nothing to show, so the activity closes. The end trace
            // is emitted on this path too, so every exit closes the onCreate trace pair.
            if (stringExtra == null) {
                finish();
                ActivityAgent.onTrace("com.baidu.homework.activity.live.base.SingleFragmentContainerActivity", "onCreate", false);
                return;
            }
            try {
                // A reflection failure is printed and leaves an empty container, with the activity
                // still open. A class that is not a Fragment fails the cast with a
                // ClassCastException that is not caught.
                Fragment fragment = (Fragment) Class.forName(stringExtra).newInstance();
                if (fragment != null) {
                    fragment.setArguments(bundleExtra);
                    // replace is used, so the container holds exactly this one fragment and its
                    // argument bundle.
                    getSupportFragmentManager().beginTransaction().replace(R.id.container_holder, fragment, "'tag_single_fragment").commit();
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e2) {
                e2.printStackTrace();
            } catch (ClassNotFoundException e3) {
                e3.printStackTrace();
            }
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.live.base.SingleFragmentContainerActivity", "onCreate", false);
    }

    /**
     * Empty hook for subclasses. It receives the saved state, which is null on first creation.
     */
    public void onInitData(Bundle bundle) {
    }

    @Override
    public void onRestart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 508, new Class[0], Void.TYPE).isSupported) {
            ActivityAgent.onTrace("com.baidu.homework.activity.live.base.SingleFragmentContainerActivity", "onRestart", true);
            super.onRestart();
            ActivityAgent.onTrace("com.baidu.homework.activity.live.base.SingleFragmentContainerActivity", "onRestart", false);
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 507, new Class[0], Void.TYPE).isSupported) {
            ActivityAgent.onTrace("com.baidu.homework.activity.live.base.SingleFragmentContainerActivity", "onResume", true);
            super.onResume();
            ActivityAgent.onTrace("com.baidu.homework.activity.live.base.SingleFragmentContainerActivity", "onResume", false);
        }
    }

    @Override
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 506, new Class[0], Void.TYPE).isSupported) {
            ActivityAgent.onTrace("com.baidu.homework.activity.live.base.SingleFragmentContainerActivity", "onStart", true);
            super.onStart();
            ActivityAgent.onTrace("com.baidu.homework.activity.live.base.SingleFragmentContainerActivity", "onStart", false);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 509, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            ActivityAgent.onTrace("com.baidu.homework.activity.live.base.SingleFragmentContainerActivity", "onWindowFocusChanged", true);
            super.onWindowFocusChanged(hasFocus);
        }
    }
}
