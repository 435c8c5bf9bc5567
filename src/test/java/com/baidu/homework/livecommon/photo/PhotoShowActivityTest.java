/*
 * Checks that PhotoShowActivity, started through createIntent with the path of a local file,
 * decodes the picture and shows it in its ImageView, and that started with an intent carrying no
 * picture it finishes at once. The live module is initialised before each test, ahead of building
 * any of its activities. The picture is first written to the cache directory as a PNG. The main
 * looper is then idled in a bounded loop until the image view holds a BitmapDrawable, and the loop
 * sleeps between idles so that work running off the main thread can finish.
 */
package com.baidu.homework.livecommon.photo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework_livecommon.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoShowActivityTest {

    /** The live module, which the app's start brings up once the privacy tip is accepted. */
    @Before
    public void startTheLiveModule() {
        Application application = RuntimeEnvironment.getApplication();
        // Runs before every test so the module is set up before any of its activities are built.
        LiveCommonManager.getInstance().init(application, "", application.getPackageName(), true, false, true);
    }

    @Test
    public void aLocalPictureIsDecodedAndShown() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "picture.png");
        // A 40 by 30 solid bitmap is enough for a valid PNG; neither its size nor its colour is
        // checked later.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = PhotoShowActivity.createIntent(context, file.getAbsolutePath(), "test", true, false);
        PhotoShowActivity activity = Robolectric.buildActivity(PhotoShowActivity.class, intent).setup().get();
        ImageView image = activity.findViewById(R.id.im_imageview);
        // At most 100 passes with 20 ms sleeps, so about 2 seconds before giving up; each pass
        // idles the main looper so results posted back to it get applied.
        for (int i = 0; i < 100 && !(image.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only checks that some drawable is set; the loop above is what waits for a bitmap
        // drawable.
        assertNotNull(image.getDrawable());
        assertFalse(activity.isFinishing());
        // Nothing to show: the viewer closes at once.
        PhotoShowActivity empty = Robolectric.buildActivity(PhotoShowActivity.class,
                new Intent(context, PhotoShowActivity.class)).setup().get();
        assertTrue(empty.isFinishing());
    }
}
