/*
 * Drives the photo flow under Robolectric: a caller starts a camera screen through PhotoUtils, the
 * camera picks or shoots a photo, the camera hands the capture file to PhotoCropActivity, and the
 * crop's JPEG bytes come back as the camera's result and also overwrite the capture file. Started
 * activities never run on their own, so each test reads the next started intent from the shadow
 * and feeds a result back with receiveResult. setUp queues AsyncTask work in the background list,
 * and that work runs only when finishBackground is called, so the test decides when loading and
 * cropping end. The CameraSession singleton is shared, and tearDown releases it so one test's
 * preview does not leave the camera held for the next.
 */
package com.baidu.homework.common.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.Config;
import com.baidu.homework.common.camera.core.CameraSession;
import com.baidu.homework.common.net.model.v1.common.Picture;
import com.baidu.homework.common.net.server.ApiStandInServer;
import com.baidu.homework.common.photo.PhotoCropActivity;
import com.baidu.homework.common.photo.PhotoUtils;
import com.baidu.homework.common.photo.core.PhotoFiles;
import com.baidu.homework.livecommon.base.LiveCacheInitializer;
import com.syronix.airclass.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class CameraFlowTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the AsyncTask executor override in setUp; nothing in it runs until
     * finishBackground drains it.
     */
    private final List<Runnable> background = new ArrayList<>();

    /** Runs the background work, as it would end after the screen is laid out, and its results. */
    private void finishBackground() {
        // The loop runs until the list is empty, not one pass, so work queued while a result is
        // delivered on the main looper also runs before the method returns.
        while (!background.isEmpty()) {
            // remove(0) takes tasks in the order they were queued, and each result is delivered
            // before the next task starts.
            background.remove(0).run();
            ShadowLooper.idleMainLooper();
        }
    }

    @Before
    public void setUp() {
        // what the start does before a screen opens: the app's context, then the app's storage
        new BaseApplication(app);
        // The order is needed: BaseApplication sets the app's context first, and the storage is
        // initialised after it.
        new LiveCacheInitializer().init(app);
        // the device has one camera, on its back
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Index 0 is the only camera registered, so the camera screens can only find this
        // back-facing one.
        ShadowCamera.addCameraInfo(0, back);
        // the crop's load and crop tasks wait here until the test runs them
        ShadowPausedAsyncTask.overrideExecutor(background::add);
    }

    @After
    public void tearDown() {
        // Without this release, a preview left open here would decide the isReleased assertions of
        // the next test.
        CameraSession.getInstance().release();
    }

    /** A JPEG photo 400 wide, 300 high. */
    private File photo(String name) throws Exception {
        // A new TYPE_INT_RGB image is all black; only its 400 by 300 size matters, because the
        // crop tests compare against it.
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        File file = new File(app.getCacheDir(), name);
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /**
     * setup() runs the activity through create, start and resume. Idling lets the work it posted
     * run, and finishBackground then runs the image load, so the crop frame exists before any
     * click.
     */
    private PhotoCropActivity startCrop(Intent cropIntent) {
        ActivityController<PhotoCropActivity> crop = Robolectric.buildActivity(PhotoCropActivity.class, cropIntent).setup();
        ShadowLooper.idleMainLooper();
        finishBackground();
        return crop.get();
    }

    private Bitmap cropAndDecode(PhotoCropActivity crop) {
        // The OK click only queues the crop task; the finishing state and the result exist only
        // after finishBackground has run that task and delivered its result.
        crop.findViewById(R.id.common_photo_tv_ok).performClick();
        finishBackground();
        ShadowActivity shadow = shadowOf(crop);
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // If the extra is missing, jpeg is null and the next line throws, which fails the test.
        byte[] jpeg = shadow.getResultIntent().getByteArrayExtra("RESULT_DATA_IMAGE_DATA");
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    @Test
    public void aPickedPhotoGoesThroughTheCropAndTheCroppedFileComesBack() throws Exception {
        // With the permission granted the preview opens the camera; withoutCameraPermission… shows
        // the dialog that appears otherwise.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The request code 7 must come back unchanged on the intent that starts CameraActivity.
        new PhotoUtils().launchCameraByMode(caller, PhotoUtils.PhotoId.WEBVIEW, 1, 7, null);
        ShadowActivity.IntentForResult open = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(7, open.requestCode);

        // The camera is built from the caller's captured intent, so it gets the same extras the
        // system would pass.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, open.intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse("the preview holds the camera", CameraSession.getInstance().isReleased());

        // CameraActivity's gallery button sends ACTION_PICK, unlike YKCameraActivity below, which
        // sends ACTION_GET_CONTENT.
        camera.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picked = photo("picked.jpg");
        // A file URI is returned as the pick. The camera must copy that file into the WEBVIEW
        // capture file and then start the crop with the capture file's path.
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        ShadowActivity.IntentForResult cropStart = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(PhotoCropActivity.class.getName(), cropStart.intent.getComponent().getClassName());
        File capture = PhotoFiles.getCaptureFile(PhotoUtils.PhotoId.WEBVIEW);
        assertEquals(capture.getAbsolutePath(), cropStart.intent.getStringExtra("INPUT_GET_IMAGE_PATH"));
        // Comparing bytes, not paths, shows the file was copied: the picked file and the capture
        // file are different paths.
        assertArrayEquals("the pick is copied to the capture file", Files.readAllBytes(picked.toPath()), Files.readAllBytes(capture.toPath()));

        PhotoCropActivity crop = startCrop(cropStart.intent);
        Bitmap cropped = cropAndDecode(crop);
        assertNotNull(cropped);
        // the frame covers the whole photo
        assertEquals(400, cropped.getWidth(), 2);
        assertEquals(300, cropped.getHeight(), 2);

        // The crop's own result intent is fed back to the camera, which then finishes with the
        // capture file's path and writes the crop bytes into that file.
        shadowOf(camera).receiveResult(cropStart.intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        String path = shadowOf(camera).getResultIntent().getStringExtra("RESULT_DATA_FILE_PATH");
        assertEquals(capture.getAbsolutePath(), path);
        assertArrayEquals(shadowOf(crop).getResultIntent().getByteArrayExtra("RESULT_DATA_IMAGE_DATA"), Files.readAllBytes(capture.toPath()));
    }

    @Test
    public void aTurnedPhotoIsCroppedTurned() throws Exception {
        File file = photo("turned.jpg");
        // The crop intent is built directly for the file, so no camera screen takes part; the
        // other arguments are passed as they stand.
        Intent intent = PhotoCropActivity.createCropIntent(app, 0, file.getAbsolutePath(), false, 0, 1280, 90,
                false, true, 0, true, false, 0, false);
        PhotoCropActivity crop = startCrop(intent);
        // The turn happens before OK, so the crop task works on the turned bitmap.
        crop.findViewById(R.id.common_photo_crop_rotate_right).performClick();
        Bitmap cropped = cropAndDecode(crop);
        // turned a quarter clockwise the photo stands 300 wide and 400 high; the frame keeps its
        // place, so it takes the photo's whole width and a band of its height
        assertEquals(300, cropped.getWidth(), 2);
        assertTrue(cropped.getHeight() < 400);
    }

    @Test
    public void theHomeworkCameraCropsAGalleryPickAndAnswersItsFile() throws Exception {
        // The storage permissions are granted along with the camera permission for this flow.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoUtils photoUtils = new PhotoUtils();
        // For HOMEWORK, launchCamera must choose YKCameraActivity.
        photoUtils.launchCamera(caller, PhotoUtils.PhotoId.HOMEWORK, 1, false, 3, "test", null, false);
        Intent open = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(YKCameraActivity.class.getName(), open.getComponent().getClassName());
        // The same PhotoUtils, called with ASK through launchCameraByMode, starts
        // SystemCameraActivity instead; that intent is only checked, never run.
        photoUtils.launchCameraByMode(caller, PhotoUtils.PhotoId.ASK, 2, 4, null);
        assertEquals(SystemCameraActivity.class.getName(),
                shadowOf(caller).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // The intent captured from the HOMEWORK launch builds the camera, so the result below
        // answers that launch.
        YKCameraActivity camera = Robolectric.buildActivity(YKCameraActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse("the preview holds the camera", CameraSession.getInstance().isReleased());
        camera.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("homework.jpg"))));

        // As in the first test, the pick result alone must start the crop with no further click.
        ShadowActivity.IntentForResult cropStart = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(PhotoCropActivity.class.getName(), cropStart.intent.getComponent().getClassName());
        PhotoCropActivity crop = startCrop(cropStart.intent);
        assertNotNull(cropAndDecode(crop));
        shadowOf(camera).receiveResult(cropStart.intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // The answered path is the HOMEWORK capture file, not the cache file that was picked.
        File capture = PhotoFiles.getCaptureFile(PhotoUtils.PhotoId.HOMEWORK);
        assertEquals(capture.getAbsolutePath(), shadowOf(camera).getResultIntent().getStringExtra("RESULT_DATA_FILE_PATH"));
        assertArrayEquals(shadowOf(crop).getResultIntent().getByteArrayExtra("RESULT_DATA_IMAGE_DATA"), Files.readAllBytes(capture.toPath()));
    }

    @Test
    public void theTakenPhotoUploadsAsAPictureAndNoPhotoAnswersNull() throws Exception {
        // Config.setHost sends the upload to this server. server.stop() sits in the finally block,
        // so the server stops even when an assertion fails.
        ApiStandInServer server = ApiStandInServer.start(0);
        Config.setHost(server.getHost());
        try {
            Activity page = Robolectric.buildActivity(Activity.class).setup().get();
            File capture = PhotoFiles.getCaptureFile(PhotoUtils.PhotoId.ASK);
            // uploadPhoto reads the ASK capture file, so the photo is put there first, replacing
            // any file already in place.
            Files.copy(photo("ask.jpg").toPath(), capture.toPath(), StandardCopyOption.REPLACE_EXISTING);
            List<Picture> answers = new ArrayList<>();
            // A non-null return only shows the upload started; the Picture comes later through the
            // callback.
            assertNotNull(new PhotoUtils().uploadPhoto(page, PhotoUtils.PhotoId.ASK, answers::add));
            // The loop polls up to 500 times, 10 ms apart (about five seconds). It idles the main
            // looper each time so a callback posted there can run.
            for (int i = 0; i < 500 && answers.isEmpty(); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            // The server must report the 400 by 300 size of the photo written above.
            assertEquals(400, answers.get(0).width);
            assertEquals(300, answers.get(0).height);
            assertFalse(answers.get(0).pid.isEmpty());

            capture.delete();
            answers.clear();
            // With the capture file deleted, uploadPhoto returns null.
            assertEquals(null, new PhotoUtils().uploadPhoto(page, PhotoUtils.PhotoId.ASK, answers::add));
            // No wait comes before this get, so the callback must already have been called with
            // null by the time uploadPhoto returned.
            assertEquals(null, answers.get(0));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theSystemCameraAnswersTheCaptureFileOrNothing() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = SystemCameraActivity.createIntent(caller, PhotoUtils.PhotoId.ONLY_CAMERA, "test");
        SystemCameraActivity camera = Robolectric.buildActivity(SystemCameraActivity.class, intent).setup().get();
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // EXTRA_OUTPUT must be set; the test then writes the capture file itself, because nothing
        // answers the started capture intent.
        assertNotNull(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        File file = PhotoFiles.getCaptureFile(PhotoUtils.PhotoId.ONLY_CAMERA);
        Files.copy(photo("shot.jpg").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The result data is null, so the path below must come from the capture file, not from the
        // result intent.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertEquals(file.getAbsolutePath(), shadowOf(camera).getResultIntent().getStringExtra("RESULT_DATA_FILE_PATH"));

        // cancelled in the camera app, and the camera app leaving no picture
        for (int resultCode : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            file.delete();
            // Each round builds a new activity from the same intent, because the previous one has
            // finished.
            camera = Robolectric.buildActivity(SystemCameraActivity.class, intent).setup().get();
            capture = shadowOf(camera).getNextStartedActivityForResult();
            shadowOf(camera).receiveResult(capture.intent, resultCode, null);
            assertTrue(camera.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
        }
    }

    @Test
    public void aShotWithoutDataFallsBackToTheSystemCamera() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class,
                CameraActivity.createIntent(caller, PhotoUtils.PhotoId.ASK)).setup().get();
        ShadowLooper.idleMainLooper();
        // The click only starts focusing; the picture is taken after the focus callback below.
        camera.findViewById(R.id.take_photo).performClick();
        // the camera focuses before the shot; its picture comes without data
        shadowOf(camera.cameraPreview.camera).invokeAutoFocusCallback(true, camera.cameraPreview.camera);
        ShadowLooper.idleMainLooper();
        // Since the picture has no data, the camera starts SystemCameraActivity instead of a crop.
        ShadowActivity.IntentForResult system = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(SystemCameraActivity.class.getName(), system.intent.getComponent().getClassName());
    }

    @Test
    public void aVolumeKeyWithoutDoNotDisturbAccessOpensThatSetting() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class,
                CameraActivity.createIntent(caller, PhotoUtils.PhotoId.ASK)).setup().get();
        ShadowLooper.idleMainLooper();
        // Notification policy access is never granted in this test. The volume key must still be
        // consumed (true) and open that access setting.
        assertTrue(camera.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(camera).getNextStartedActivity().getAction());
    }

    @Test
    public void withoutCameraPermissionTheCameraStaysClosedAndThePreviewAsksForIt() {
        // This test never grants the camera permission.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class,
                CameraActivity.createIntent(caller, PhotoUtils.PhotoId.ASK)).setup().get();
        ShadowLooper.idleMainLooper();
        // A released session shows the preview never opened the camera without the permission.
        assertTrue(CameraSession.getInstance().isReleased());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // "取消" (cancel) closes the camera
        ArrayList<View> cancel = new ArrayList<>();
        // The button is found by its visible text, so the test breaks if that label changes.
        dialog.getWindow().getDecorView().findViewsWithText(cancel, "取消", View.FIND_VIEWS_WITH_TEXT);
        cancel.get(0).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(camera.isFinishing());
    }

    @Test
    public void goingToTheSettingsOpensTheAppsSettingsAndTheCameraOpensOnReturn() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class,
                CameraActivity.createIntent(caller, PhotoUtils.PhotoId.ASK)).setup();
        ShadowLooper.idleMainLooper();
        ArrayList<View> toSettings = new ArrayList<>();
        // The dialog's "去设置" button is the one expected to open the app's details settings.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(toSettings, "去设置", View.FIND_VIEWS_WITH_TEXT);
        toSettings.get(0).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data names this app's own package, so the settings screen opens for this app.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // the camera is allowed there, and the user comes back
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The lifecycle is driven through restart to resume, as when returning from settings; the
        // camera must be held by the time resume ends.
        controller.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        assertFalse("the preview holds the camera", CameraSession.getInstance().isReleased());
    }
}
