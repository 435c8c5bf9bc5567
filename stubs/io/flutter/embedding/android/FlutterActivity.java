/*
 * Stand-in for Flutter's FlutterActivity (no Dart VM or renderer runs here): a plain Activity
 * that gets its engine (the one it is given, the cached one that the intent names, or a new one)
 * and shows its splash view where Flutter would draw.
 */
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterActivity extends Activity implements SplashScreenProvider {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = provideFlutterEngine(this);
        if (flutterEngine == null && getIntent().hasExtra("cached_engine_id")) {
            flutterEngine = FlutterEngineCache.getInstance().get(getIntent().getStringExtra("cached_engine_id"));
        }
        // A cached id that is missing from the cache falls through to a new engine here, whereas
        // Flutter throws IllegalStateException.
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(this);
        }
        FrameLayout root = new FrameLayout(this);
        SplashScreen splash = provideSplashScreen();
        if (splash != null) {
            root.addView(splash.createSplashView(this, savedInstanceState));
        }
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the extra decides here; Flutter also destroys an engine the activity created
        // itself, even without the extra.
        if (getIntent().getBooleanExtra("destroy_engine_with_activity", false) && flutterEngine != null) {
            flutterEngine.destroy();
        }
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

    public String getInitialRoute() {
        String route = getIntent().getStringExtra("route");
        return route != null ? route : "/";
    }
}
