/*
 * Stand-in for Flutter's FlutterFragment (no Dart VM or renderer runs here): a plain Fragment that
 * gets its engine (the one it is given, the cached one its arguments name, or a new one) and shows
 * its splash view where Flutter would draw.
 */
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterFragment extends Fragment implements SplashScreenProvider {
    private FlutterEngine flutterEngine;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        flutterEngine = provideFlutterEngine(context);
        Bundle args = getArguments();
        if (flutterEngine == null && args != null && args.containsKey("cached_engine_id")) {
            flutterEngine = FlutterEngineCache.getInstance().get(args.getString("cached_engine_id"));
        }
        // A missing cached id gives a new engine here, where Flutter throws IllegalStateException;
        // and this fragment never destroys its engine, unlike Flutter's, which destroys one it
        // created.
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(context);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        SplashScreen splash = provideSplashScreen();
        if (splash != null) {
            root.addView(splash.createSplashView(inflater.getContext(), savedInstanceState));
        }
        return root;
    }

    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    @Override
    public SplashScreen provideSplashScreen() {
        return null;
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
