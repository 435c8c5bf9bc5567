package com.baidu.homework.mall.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.baidu.homework.activity.image.picker.PicturePicker;
import com.baidu.homework.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerHelperTest {

    @Test
    public void thePickerOpensWithStorageAccessAndOtherwiseAsksForItFirst() {
        // The constructed object is dropped; it is only built so that its constructor runs.
        new BaseApplication(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A max count of 3 is passed along but never checked here.
        PicturePicker picker = new PicturePicker().setActivity(activity).setMaxCount(3);

        // no storage access: the dialog asks first, and cancelling only tells how to allow it
        picker.startPicker();
        ShadowLooper.idleMainLooper();
        // Null means no activity was started for a result while storage access is missing.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> cancel = new ArrayList<>();
        // The button is found by its visible text; findViewsWithText adds every matching view in
        // tree order, and get(0) below throws if none matched.
        dialog.getWindow().getDecorView().findViewsWithText(cancel, "取消", View.FIND_VIEWS_WITH_TEXT);
        cancel.get(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请开启SD卡读写权限后重试！", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // Granting on the application's shadow makes permission checks report both storage
        // permissions as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        picker.startPicker();
        // Would throw on null if the picker still asked first instead of opening the picker.
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, open.getAction());
        assertEquals("image/*", open.getType());
    }
}
