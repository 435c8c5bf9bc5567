/*
 * Stand-in for Flutter's SplashScreen (the Flutter engine is not served): the view that a Flutter
 * screen shows until its first frame; here, since no frame is drawn, it stays shown.
 */
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public interface SplashScreen {
    View createSplashView(Context context, Bundle savedInstanceState);
}
