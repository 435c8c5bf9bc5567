/*
 * Runs SimpleImageCropActivity on a 400 by 300 JPEG and checks that OK does nothing while the
 * picture is still loading, then returns a square crop. AsyncTask work is sent to the background
 * list so that the test decides when each task runs. finishBackground runs the queued tasks in
 * order and idles the main looper after each one, so their results reach the activity.
 */
package com.baidu.homework.common.photo.simplecrop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.TestAppInfo;
import com.baidu.homework.base.Config;
import com.syronix.airclass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class SimpleImageCropActivityTest {

    private final List<Runnable> background = new ArrayList<>();

    /**
     * Runs tasks first in first out, including any that a finished task queues, and idles the main
     * looper after each so its post-execute step is delivered.
     */
    private void finishBackground() {
        while (!background.isEmpty()) {
            background.remove(0).run();
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theSquareUnderTheFrameComesBackAndNothingBeforeThePictureIsPlaced() throws Exception {
        // the app's context, as the start hands it in
        new AppContext(RuntimeEnvironment.getApplication(), new TestAppInfo());
        // From here on, every AsyncTask is appended to background instead of running.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", file);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleImageCropActivity crop = Robolectric.buildActivity(SimpleImageCropActivity.class,
                SimpleImageCropActivity.createCropIntent(caller, file.getAbsolutePath(), 1280)).setup().get();
        ShadowLooper.idleMainLooper();

        // the picture is still loading: no crop yet
        crop.findViewById(R.id.crop_image_ok).performClick();
        // Only the picture-loading task is queued, which shows the early OK click started no crop.
        assertEquals(1, background.size());
        finishBackground();

        crop.findViewById(R.id.crop_image_ok).performClick();
        // The second click queues the crop task; running it sets the activity's result.
        finishBackground();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The crop comes back as JPEG bytes in the RESULT_DATA_IMAGE_DATA extra and is decoded
        // here only to read its size.
        byte[] jpeg = shadowOf(crop).getResultIntent().getByteArrayExtra("RESULT_DATA_IMAGE_DATA");
        Bitmap cropped = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // the picture is placed to cover the square frame, which takes its whole height
        assertEquals(300, cropped.getHeight(), 2);
        // The width must equal the height of 300, within 2 pixels to allow for rounding when the
        // picture is scaled.
        assertEquals(300, cropped.getWidth(), 2);
    }
}
