/*
 * Debug screen that loads four integers (lesson id, course id, live status and file id) from
 * KeyValueStore into edit fields and writes them back when a button's validation passes. Each
 * validate method parses its field, stores the parsed number in the matching fragment field and
 * shows a toast on failure, and the button then persists those fields. The math and hx buttons
 * check and save only the lesson id. The foreign button needs all four values, saves them, copies
 * a positive file id into SharedState.count and sets SharedState.enabled. onDestroy, and
 * onHiddenChanged when the fragment is shown, set that flag back to false.
 */
package com.baidu.homework.debug.playback;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.baidu.homework.activity.base.TitleFragment;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.util.SharedState;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.R;
import com.syronix.common.datastorage.KeyValueStore;

public class DebugPlaybackFragment extends TitleFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Working copies of the stored values. Each validate method overwrites its field as soon as
     * parsing succeeds, even when a later range check then fails.
     */
    int lessonId = 0;
    int courseId = 0;
    int liveStatus = 0;
    int fileId = 0;
    private EditText lessonIdInput;
    private EditText courseIdInput;
    private EditText liveStatusInput;
    private EditText fileIdInput;

    @Override
    public void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If a patch handles this call, nothing below runs, so no fields are filled and no
        // listeners are attached.
        if (PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false,
                5189, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, void.class).isSupported) {
            return;
        }
        setLeftButtonVisible(true);
        showTitle("小数/浣熊回放、小英直播测试");
        lessonIdInput = contentLayout.findViewById(R.id.debug_fragment_lessonid);
        courseIdInput = contentLayout.findViewById(R.id.debug_fragment_couseid);
        liveStatusInput = contentLayout.findViewById(R.id.debug_fragment_live_status);
        fileIdInput = contentLayout.findViewById(R.id.debug_fragment_live_fileId);
        // The stored values are read again each time the content is created, so the fields show
        // whatever a button last saved.
        lessonId = KeyValueStore.getInt("debug_key_playback_lessonid");
        courseId = KeyValueStore.getInt("debug_key_playback_courseid");
        liveStatus = KeyValueStore.getInt("debug_key_playback_livestatus");
        // The foreign button writes the same key string, so a rename must change both places.
        fileId = KeyValueStore.getInt("debug_key_playback_filetatus");
        // Appending "" turns each int into its decimal text for the edit field.
        lessonIdInput.setText(lessonId + "");
        courseIdInput.setText(courseId + "");
        liveStatusInput.setText(liveStatus + "");
        fileIdInput.setText(fileId + "");
        contentLayout.findViewById(R.id.debug_fragment_go_math).
                setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5200,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        // Only the lesson id is validated and saved here; the other three fields
                        // are not read.
                        if (validateLessonId()) {
                            KeyValueStore.putInt("debug_key_playback_lessonid", lessonId);
                        }

                    }
                });
        contentLayout.findViewById(R.id.debug_fragment_go_hx).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5201,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }

                // Same handling as the math button: only the lesson id is checked and stored.
                if (validateLessonId()) {
                    KeyValueStore.putInt("debug_key_playback_lessonid", lessonId);
                }
            }
        });
        contentLayout.findViewById(R.id.debug_fragment_go_foreign).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5202,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }

                // && stops at the first invalid field, so only that field's toast appears and the
                // fields after it keep their old values; nothing is saved unless all four pass.
                if (validateLessonId() && validateCourseId() && validateLiveStatus() && validateFileId()) {
                    KeyValueStore.putInt("debug_key_playback_lessonid", lessonId);
                    KeyValueStore.putInt("debug_key_playback_courseid", courseId);
                    KeyValueStore.putInt("debug_key_playback_livestatus", liveStatus);
                    KeyValueStore.putInt("debug_key_playback_filetatus", fileId);
                    // A file id of 0 passes validation but leaves SharedState.count unchanged;
                    // input 7 sets count to 7, input 0 keeps the earlier count.
                    if (fileId > 0) {
                        SharedState.count = fileId;
                    }
                    SharedState.enabled = true;
                    // Falls back to the fragment's own activity when LiveCommonManager has no top
                    // activity.
                    Activity activity = LiveCommonManager.getTopActivity();
                    if (activity == null)
                        activity = getActivity();
                }
            }
        });

    }

    /**
     * Succeeds only for a digit string whose value is 1 to Integer.MAX_VALUE. For example " 42 "
     * trims to "42" and sets lessonId to 42, while "-5" fails isDigitsOnly because of the minus
     * sign.
     */
    private boolean validateLessonId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5190,
                new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String lessonIdStr = lessonIdInput.getText().toString().trim();
        // isDigitsOnly is true for an empty string, so the isEmpty check is what rejects a blank
        // field. A digit string larger than Integer.MAX_VALUE, for example "3000000000", makes
        // parseInt throw NumberFormatException, which is reported as an invalid value.
        if (!TextUtils.isDigitsOnly(lessonIdStr) || TextUtils.isEmpty(lessonIdStr)) {
            ToastUtils.showLongToast("章节id不合法");
            return false;
        } else {
            try {
                lessonId = Integer.parseInt(lessonIdStr);
            } catch (NumberFormatException e) {
                ToastUtils.showLongToast("章节id不合法");
                return false;
            }
            // "0" passes the digit and parse checks, so it is rejected here, and lessonId is
            // already 0 when this returns false.
            if (lessonId <= 0) {
                ToastUtils.showLongToast("章节id不合法");
                return false;
            }
            return true;
        }
    }

    /**
     * Same rules as validateLessonId: the trimmed text must be non-empty digits that fit in an int
     * and are above zero, and the value lands in courseId.
     */
    private boolean validateCourseId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5191,
                new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String courseIdStr = courseIdInput.getText().toString().trim();
        if (!TextUtils.isDigitsOnly(courseIdStr) || TextUtils.isEmpty(courseIdStr)) {
            ToastUtils.showLongToast("课程id不合法");
            return false;
        } else {
            try {
                courseId = Integer.parseInt(courseIdStr);
            } catch (NumberFormatException e) {
                ToastUtils.showLongToast("课程id不合法");
                return false;
            }
            if (courseId <= 0) {
                ToastUtils.showLongToast("课程id不合法");
                return false;
            }
            return true;
        }
    }


    /**
     * An out-of-range value still overwrites liveStatus before false is returned; input "5" leaves
     * liveStatus at 5.
     */
    private boolean validateLiveStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5192,
                new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        String liveStatusStr = liveStatusInput.getText().toString().trim();
        if (!TextUtils.isDigitsOnly(liveStatusStr) || TextUtils.isEmpty(liveStatusStr)) {
            ToastUtils.showLongToast("课程状态不合法");
            return false;
        } else {
            try {
                liveStatus = Integer.parseInt(liveStatusStr);
            } catch (NumberFormatException e) {
                ToastUtils.showLongToast("课程状态不合法");
                return false;
            }
            // accepted live status values are 0..3
            if (liveStatus < 0 || liveStatus > 3) {
                ToastUtils.showLongToast("课程状态不合法");
                return false;
            }
            return true;
        }
    }

    /**
     * There is no lower bound here, so "0" is accepted; with the digits-only test the accepted
     * range is 0 to Integer.MAX_VALUE.
     */
    private boolean validateFileId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5193,
                new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        String fileIdStr = fileIdInput.getText().toString().trim();
        if (!TextUtils.isDigitsOnly(fileIdStr) || TextUtils.isEmpty(fileIdStr)) {
            ToastUtils.showLongToast("FileId不合法");
            return false;
        } else {
            try {
                fileId = Integer.parseInt(fileIdStr);
            } catch (NumberFormatException e) {
                ToastUtils.showLongToast("FileId不合法");
                return false;
            }
            return true;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                5194, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        super.onHiddenChanged(hidden);
        // isHidden() already matches the hidden argument when this callback runs, so the flag is
        // cleared each time the fragment is shown again, not when it is hidden.
        if (!isHidden())
            SharedState.enabled = false;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5195, new Class[0],
                void.class).isSupported) {
            return;
        }
        super.onDestroy();
        // Resets the flag that the foreign button sets to true once the fragment is destroyed.
        SharedState.enabled = false;
    }

    @Override
    public int getContentLayoutId() {
        // This layout must contain the four input ids and three button ids looked up in
        // onCreateContent; if one is missing, findViewById returns null and the following call
        // throws.
        return R.layout.fragment_debug_playback;
    }
}
