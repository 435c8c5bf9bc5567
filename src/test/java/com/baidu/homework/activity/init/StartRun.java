/*
 * Walks through the app's start as a printed tour rather than as assertions. It opens the launcher
 * activity from the package's launch intent and accepts the privacy dialog if one is showing. It
 * then keeps opening whichever activity the current one started, until none is left. Every screen
 * passes through show, which prints its visible texts and saves a 1080 by 1920 PNG. The screens
 * counter is the only shared state; it numbers the files in the order the screens appear.
 */
package com.baidu.homework.activity.init;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syronix.airclass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README, "Start"): boots the app as Android does (the manifest's Application,
 * then the launcher activity by its launch intent), prints each screen it reaches with the texts
 * it shows, agrees in the privacy dialog, and saves a PNG of each screen under target/start/.
 * Run by name only (README), with -Drobolectric.graphicsMode=NATIVE for pixels in the PNGs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {
    /**
     * Incremented before use, so the first saved file is 1.png, the second 2.png, and so on.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = open(intent);
        // getLatestDialog is null when no dialog was ever shown in this sandbox, so the null check
        // must come before isShowing.
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            show("dialog on " + activity.getClass().getSimpleName(), privacy.getWindow().getDecorView());
            System.out.println("-> agree");
            privacy.findViewById(R.id.tv_agree).performClick();
        }
        Intent next;
        // getNextStartedActivity pops one recorded start, and each opened activity replaces the
        // one being watched. This follows a single chain and ends when the newest activity has
        // started nothing. Further starts recorded on earlier activities are ignored.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = open(next);
        }
    }

    private Activity open(Intent intent) throws Exception {
        // The component's class name must resolve on the test classpath to an Activity subclass;
        // otherwise asSubclass throws ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        show("activity " + type.getName(), activity.getWindow().getDecorView());
        return activity;
    }

    private void show(String title, View root) throws Exception {
        System.out.println("== " + title);
        printTexts(root);
        int width = 1080;
        int height = 1920;
        // Measuring with EXACTLY specs and laying out at the same size gives the tree fixed
        // bounds, so draw fills the whole bitmap whatever size Robolectric used before.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        // mkdirs returns false when the directory already exists, which is harmless here because
        // the result is ignored.
        dir.mkdirs();
        File png = new File(dir, ++screens + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screen saved: " + png.getPath());
    }

    private static void printTexts(View view) {
        // isShown is false if this view or any ancestor is not visible, so hidden subtrees are
        // skipped without visiting their children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
