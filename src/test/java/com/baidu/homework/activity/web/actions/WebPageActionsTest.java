/*
 * Runs the H5 shell's page actions inside a real LiveCacheHybridActivity and checks what each
 * answers through the cb callback or what it starts. start builds BaseApplication and initialises
 * LiveCommonManager before every test. open builds the shell from a URL or a ready intent. call
 * dispatches an action, drains the main looper and returns the system web view's last loaded URL,
 * which holds the javascript answer. Uploads go through pickAndUpload, which answers the picker
 * and polls, because the pictures reach an ApiStandInServer asynchronously. picture and picked
 * make real JPEGs, on disk or behind a content URI, so the uploaded copies can be measured.
 */
package com.baidu.homework.activity.web.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.MatrixCursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.activity.user.newpassport.JiguangApproveNewActivity;
import com.baidu.homework.common.login.LoginUtils;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.server.ApiStandInServer;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.helper.CalendarHelper;
import com.dradenor.lib.R;
import com.dradenor.permission.PermissionRequireActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The page's calls in the H5 shell that add a course to the calendar, upload pictures, show the
 * page's own dialog, open the shop car and leave the address and after-sale pages.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageActionsTest {

    private static final String URL = "https://www.studyapp.example/course/detail.html";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        new BaseApplication(app);
        LiveCommonManager.getInstance().init(app, "", app.getPackageName(), true, false, true);
    }

    private LiveCacheHybridActivity open(Intent intent) {
        return Robolectric.buildActivity(LiveCacheHybridActivity.class, intent).setup().get();
    }

    private LiveCacheHybridActivity open(String url) {
        return open(new LiveCacheHybridActivity.IntentBuilder(app).withUrl(url).getIntent());
    }

    /**
     * Returns the last loaded URL whether or not this action answered. An action that answers
     * later, or not at all, yields an earlier value, possibly null.
     */
    private String call(HybridWebView page, String action, String params) {
        page.dispatchAction(action, params, "cb");
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page.getSystemWebView()).getLastLoadedUrl();
    }

    /** The device's calendars, as its calendar provider lists them. */
    static class Calendars extends BaseCursor {
        /**
         * Holds the single row that CalendarHelper's query reads, laid out by
         * CalendarInfo.PROJECTION. Only the cursor methods overridden below are backed by it.
         */
        private final MatrixCursor rows = new MatrixCursor(CalendarHelper.CalendarInfo.PROJECTION);

        /**
         * The values must line up with PROJECTION's columns. In the test, the first value, 3L,
         * comes back as the events' CALENDAR_ID.
         */
        Calendars(Object... row) {
            rows.addRow(row);
        }

        @Override
        public boolean moveToNext() {
            return rows.moveToNext();
        }

        @Override
        public long getLong(int column) {
            return rows.getLong(column);
        }

        @Override
        public String getString(int column) {
            return rows.getString(column);
        }

        @Override
        public void close() {
            rows.close();
        }
    }

    @Test
    public void theCourseGoesIntoTheCalendarOnceWithItsReminders() {
        LiveCacheHybridActivity activity = open(URL);
        // Two lessons, each with a 30-minute reminder. Each lesson's endTime is 3600000 ms after
        // its startTime, one hour.
        String course = "{\"courseId\":42,\"remindMinutes\":30,\"events\":["
                + "{\"title\":\"第1讲\",\"startTime\":1790000000000,\"endTime\":1790003600000},"
                + "{\"title\":\"第2讲\",\"startTime\":1790600000000,\"endTime\":1790603600000}]}";
        // asked first: refusing answers -1
        activity.getCacheWebView().dispatchAction("AddToCalendarWebAction", course, "cb");
        shadowOf(Looper.getMainLooper()).idle();
        // Taps the prompt's first button, the refusal. The answer is written only after the looper
        // is idled.
        ShadowDialog.getLatestDialog().findViewById(R.id.iknow_alert_dialog_button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:cb({\"status\":-1});void(0);", shadowOf(activity.getCacheWebView().getSystemWebView()).getLastLoadedUrl());

        // With both calendar permissions granted, the second run skips the prompt and goes
        // straight to the provider.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        resolver.setCursor(CalendarContract.Calendars.CONTENT_URI, new Calendars(3L, "phone", "Local calendar"));
        assertEquals("javascript:cb({\"status\":0});void(0);", call(activity.getCacheWebView(), "AddToCalendarWebAction", course));
        List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
        // Four inserts: each of the two lessons writes its event and then its reminder, so index 0
        // is an event and index 1 is its reminder.
        assertEquals(4, inserts.size());
        assertEquals(CalendarContract.Events.CONTENT_URI, inserts.get(0).getUri());
        assertEquals("第1讲", inserts.get(0).getContentValues().getAsString(CalendarContract.Events.TITLE));
        assertEquals(3L, (long) inserts.get(0).getContentValues().getAsLong(CalendarContract.Events.CALENDAR_ID));
        assertEquals(CalendarContract.Reminders.CONTENT_URI, inserts.get(1).getUri());
        assertEquals(30L, (long) inserts.get(1).getContentValues().getAsLong(CalendarContract.Reminders.MINUTES));
        // The course being marked as present is what makes the next call skip writing.
        assertTrue(CalendarHelper.hasCourseEvent(42));

        // the course is in the calendar already: nothing is written twice
        assertEquals("javascript:cb({\"status\":0});void(0);", call(activity.getCacheWebView(), "AddToCalendarWebAction", course));
        assertEquals(4, resolver.getInsertStatements().size());
    }

    /**
     * Writes a 40 by 30 JPEG into the cache dir and returns its file URI. Reusing a name
     * overwrites that file.
     */
    private Uri picture(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return Uri.fromFile(file);
    }

    /** A picture of the given width as the system picker answers it: a content URI. */
    private Uri picked(int width) throws Exception {
        // The bytes are made once, and each open of the URI gets a new stream over them. The width
        // is also the URI's last segment, so two different widths give two addresses.
        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        Uri uri = Uri.parse("content://media/external/images/media/" + width);
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(jpg.toByteArray()));
        return uri;
    }

    /**
     * Starts the upload, answers the system picker with the given URIs as ClipData in that order,
     * then polls for the page's answer.
     */
    private String pickAndUpload(LiveCacheHybridActivity activity, Uri... picked) throws Exception {
        HybridWebView page = activity.getCacheWebView();
        call(page, "app_zyb_uploadImage", "{\"maxCount\":2}");
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The first URI builds the clip and the rest are added after it, keeping pick order. At
        // least one URI is needed, or picked[0] throws.
        ClipData clip = ClipData.newRawUri("", picked[0]);
        for (int i = 1; i < picked.length; i++) {
            clip.addItem(new ClipData.Item(picked[i]));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        // String.valueOf turns a null last URL into "null", so the comparisons below cannot throw.
        String before = String.valueOf(shadowOf(page.getSystemWebView()).getLastLoadedUrl());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, data);
        String answer = before;
        // Waits, up to about five seconds, for a cb answer that differs from the one loaded before
        // the result arrived.
        for (int i = 0; i < 500 && (answer.equals(before) || !answer.startsWith("javascript:cb(")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            answer = String.valueOf(shadowOf(page.getSystemWebView()).getLastLoadedUrl());
        }
        return answer;
    }

    @Test
    public void pickedPicturesAreUploadedAndTheirAddressesGoBackInOrder() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ApiStandInServer server = ApiStandInServer.start(0);
        Config.setHost(server.getHost());
        LiveCacheHybridActivity activity = open(URL);
        try {
            String answer = pickAndUpload(activity, picture("a.jpg"), picture("b.jpg"));
            // Expects two uploaded addresses under the server's /file/ path. The JSON answer
            // writes slashes as \/, hence the replace on the host and the doubled escapes in the
            // pattern.
            assertTrue(answer, answer.matches("javascript:cb\\(\\{\"status\":0,\"urls\":\\[\"" + server.getHost().replace("/", "\\\\/")
                    + "\\\\/file\\\\/\\w+\",\"" + server.getHost().replace("/", "\\\\/") + "\\\\/file\\\\/\\w+\"\\]\\}\\);void\\(0\\);"));
        } finally {
            server.stop();
        }
        // no server: each picture fails, and the page hears that none came
        assertEquals("javascript:cb({\"status\":-1,\"urls\":[]});void(0);", pickAndUpload(activity, picture("c.jpg")));
    }

    @Test
    public void aPickedPictureThatCannotBeReadIsLeftOutAndTheOthersStillGoBack() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ApiStandInServer server = ApiStandInServer.start(0);
        Config.setHost(server.getHost());
        try {
            // Points at a file that was never written, so reading it fails. The answer still has
            // status 0 and holds only the readable picture's URL.
            Uri missing = Uri.fromFile(new File(app.getCacheDir(), "deleted.jpg"));
            String answer = pickAndUpload(open(URL), missing, picture("d.jpg"));
            assertTrue(answer, answer.startsWith("javascript:cb("));
            // Cuts out the JSON between the callback's opening and its closing so it can be
            // parsed.
            JSONObject result = new JSONObject(answer.substring("javascript:cb(".length(), answer.indexOf(");void(0);")));
            assertEquals(0, result.getInt("status"));
            assertEquals(1, result.getJSONArray("urls").length());
        } finally {
            server.stop();
        }
    }

    @Test
    public void picturesPickedAsContentAreUploadedAndGoBackInPickOrder() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ApiStandInServer server = ApiStandInServer.start(0);
        Config.setHost(server.getHost());
        try {
            String answer = pickAndUpload(open(URL), picked(40), picked(60));
            JSONArray urls = new JSONObject(answer.substring("javascript:cb(".length(), answer.indexOf(");void(0);"))).getJSONArray("urls");
            assertEquals(2, urls.length());
            // Fetching each address and reading its width shows that the 40-wide picture comes
            // first and the 60-wide one second, as they were picked.
            assertEquals(40, ImageIO.read(new URL(urls.getString(0))).getWidth());
            assertEquals(60, ImageIO.read(new URL(urls.getString(1))).getWidth());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aPictureTakenTurnedIsUploadedUpright() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ApiStandInServer server = ApiStandInServer.start(0);
        Config.setHost(server.getHost());
        try {
            // 40 wide, 30 high, taken with the phone turned a quarter clockwise
            Uri turned = picture("turned.jpg");
            ExifInterface exif = new ExifInterface(turned.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
            // Only the EXIF orientation tag is rewritten. The stored pixels stay 40 by 30.
            exif.saveAttributes();
            String answer = pickAndUpload(open(URL), turned);
            JSONArray urls = new JSONObject(answer.substring("javascript:cb(".length(), answer.indexOf(");void(0);"))).getJSONArray("urls");
            BufferedImage uploaded = ImageIO.read(new URL(urls.getString(0)));
            // The upload comes back 30 wide and 40 high, so the pixels were turned by the
            // orientation tag rather than sent as stored.
            assertEquals(30, uploaded.getWidth());
            assertEquals(40, uploaded.getHeight());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aRefusedCameraAnswersThePagesPictureCallWithAFailure() {
        LiveCacheHybridActivity activity = open(URL);
        HybridWebView page = activity.getCacheWebView();
        // With channel 1 the action needs the camera. The app's own prompt appears first, and its
        // allow button leads on to the system request below.
        call(page, "getPictureFromNative", "{\"channel\":1}");
        ArrayList<View> allow = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(allow, "允许", View.FIND_VIEWS_WITH_TEXT);
        allow.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the system asks, and the user refuses
        Robolectric.buildActivity(PermissionRequireActivity.class, shadowOf(app).getNextStartedActivity()).create().get()
                .onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // A denied camera answers status -1 with an empty pid.
        assertEquals("javascript:cb({\"status\":-1,\"pid\":\"\"});void(0);", shadowOf(page.getSystemWebView()).getLastLoadedUrl());
    }

    @Test
    public void thePagesDialogAnswersTheChoiceItsPageMakesOrItsCancel() {
        LiveCacheHybridActivity activity = open(URL);
        HybridWebView page = activity.getCacheWebView();
        call(page, "showCustomDialog", "{\"url\":\"https://www.studyapp.example/dialog/coupon.html\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's content view holds, as its first child, the HybridWebView that loads the
        // given url.
        HybridWebView dialogPage = (HybridWebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.studyapp.example/dialog/coupon.html", shadowOf(dialogPage.getSystemWebView()).getLastLoadedUrl());

        // The close comes from the dialog's own page. Its action and data go back unchanged to the
        // page that opened it, with code 0.
        call(dialogPage, "dismissCustomDialog", "{\"action\":2,\"data\":{\"couponId\":7}}");
        assertFalse(dialog.isShowing());
        assertEquals("javascript:cb({\"code\":0,\"msg\":\"用户选择\",\"action\":2,\"data\":{\"couponId\":7}});void(0);",
                shadowOf(page.getSystemWebView()).getLastLoadedUrl());

        call(page, "showCustomDialog", "{\"url\":\"https://www.studyapp.example/dialog/coupon.html\"}");
        // Cancelling instead answers code -1, with no action or data.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:cb({\"code\":-1,\"msg\":\"用户取消\"});void(0);", shadowOf(page.getSystemWebView()).getLastLoadedUrl());
    }

    @Test
    public void aSavedAddressClosesItsPageAndTheOrderPageHearsIt() {
        LiveCacheHybridActivity order = open(URL);
        // openLiveWindow starts the new shell for result, so the address page's result can come
        // back to the order page.
        call(order.getCacheWebView(), "openLiveWindow", "{\"url\":\"https://www.studyapp.example/address/edit.html\"}");
        ShadowActivity.IntentForResult opened = shadowOf(order).getNextStartedActivityForResult();
        LiveCacheHybridActivity address = open(opened.intent);

        call(address.getCacheWebView(), "afterSaveAddressAction", "{}");
        assertTrue(address.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(address).getResultCode());
        // Robolectric does not pass results between activities on its own, so the address page's
        // code and intent are delivered to the order page here.
        shadowOf(order).receiveResult(opened.intent, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The order page's waiting callback receives an empty object.
        assertEquals("javascript:cb({});void(0);", shadowOf(order.getCacheWebView().getSystemWebView()).getLastLoadedUrl());
    }

    @Test
    public void theShopCarAsksASignedOutUserToLogIn() {
        // Signs out first. The shop car then starts the login screen for result instead of
        // opening.
        LoginUtils.getInstance().logout(false);
        LiveCacheHybridActivity page = open(URL);
        call(page.getCacheWebView(), "goShopCar", "{}");
        assertEquals(JiguangApproveNewActivity.class.getName(),
                shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void theAfterSalePageGivesWayToTheOrderList() {
        LiveCacheHybridActivity afterSale = open(URL);
        call(afterSale.getCacheWebView(), "jumptolist", "{}");
        Intent list = shadowOf(afterSale).getNextStartedActivity();
        // The order list opens in a new shell through its gotourl extra, and the after-sale page
        // finishes itself.
        assertTrue(list.getStringExtra("gotourl"), list.getStringExtra("gotourl").contains("/course/student/orderList"));
        assertTrue(afterSale.isFinishing());
    }
}
