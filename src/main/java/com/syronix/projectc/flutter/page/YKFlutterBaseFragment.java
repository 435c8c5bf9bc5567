/*
 * Base class for Flutter fragments whose route comes from the subclass through getRouteUrl. The
 * same route serves as getUrl and is recorded with the current time in onCreate; the host activity
 * may supply a splash screen, and viewCreated marks that the view exists. Each override first
 * offers its call to PatchProxy and uses the returned result when it is supported, otherwise it
 * defers to ZybFlutterBoostFragment.
 */
package com.syronix.projectc.flutter.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.projectc.flutter.FlutterInitializer;
import com.syronix.zyb_flutter_route.ZybFlutterBoostFragment;

import io.flutter.embedding.android.SplashScreen;
import io.flutter.embedding.android.SplashScreenProvider;

import java.util.Map;

public abstract class YKFlutterBaseFragment extends ZybFlutterBoostFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Subclass-visible state flags that start false; of these, only viewCreated is set in this
     * class, by onCreateView.
     */
    protected boolean loaded = false;
    protected boolean viewCreated = false;
    protected boolean shown = false;

    /**
     * Must return the Flutter route for the page; onCreate and getUrl both read it, so it should
     * not depend on state set later in the lifecycle.
     */
    public abstract String getRouteUrl();

    @Override
    public String getUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14548, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return getRouteUrl();
    }

    @Override
    public Map<String, Object> getUrlParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14549, new Class[0], Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        // No parameters are added here; the superclass supplies them.
        return super.getUrlParams();
    }

    @Override
    public SplashScreen provideSplashScreen() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14550, new Class[0], SplashScreen.class);
        if (proxy.isSupported) {
            return (SplashScreen) proxy.result;
        }
        FragmentActivity activity = getActivity();
        // Only a host activity implementing SplashScreenProvider supplies a splash screen; a
        // detached fragment, where getActivity is null, also falls through to null, which the
        // Flutter embedding treats as no splash screen.
        if (activity instanceof SplashScreenProvider) {
            return ((SplashScreenProvider) activity).provideSplashScreen();
        }
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 14551, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(bundle);
            // Recorded after super.onCreate with the subclass route and the current time in
            // milliseconds, matching what YKFlutterBaseActivity records for activity-hosted pages.
            FlutterInitializer.recordPageStart(getRouteUrl(), System.currentTimeMillis());
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 14552, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Set only after the superclass has built the view, so it stays false if that call throws;
        // nothing in this class resets it in onDestroyView.
        this.viewCreated = true;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 14553, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            super.onViewCreated(view, bundle);
        }
    }

    /**
     * From here on, the lifecycle overrides only pass through to the superclass when PatchProxy
     * does not take the call.
     */
    @Override
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14554, new Class[0], Void.TYPE).isSupported) {
            super.onStart();
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14555, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
        }
    }

    @Override
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14556, new Class[0], Void.TYPE).isSupported) {
            super.onPause();
        }
    }

    @Override
    public void onStop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14557, new Class[0], Void.TYPE).isSupported) {
            super.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14558, new Class[0], Void.TYPE).isSupported) {
            super.onDestroyView();
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14559, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
        }
    }
}
