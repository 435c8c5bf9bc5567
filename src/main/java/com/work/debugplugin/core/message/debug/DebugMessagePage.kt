/*
 * Debug page for entering a live room from a hand-built router string. The tester picks a numeric
 * room type and fills in course id, lesson id and one extra field. Text watchers rebuild a router
 * preview as they type, and the Enter Room button saves the inputs per user before passing the
 * router to the url handler in the DebugPlugin config. The inputValid flag is shared state:
 * buildRouterUrl writes it and onEnterRoomClicked reads it, so the router must be rebuilt before
 * that check. Two more buttons flip persisted boolean flags and relabel themselves, and one opens
 * a debug route through ARouter.
 */
package com.work.debugplugin.core.message.debug

import android.app.Activity
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.homework.livecommon.LiveCommonManager
import com.work.debugplugin.DebugPlugin
import com.work.debugplugin.R
import com.work.debugplugin.util.SimpleTextWatcher
import com.work.debugplugin.base.BasePage
import com.syronix.common.datastorage.DataStorage
import com.syronix.common.datastorage.KeyValueStore
import com.syronix.page.utils.ToastUtils

/**
 * Every helper reads views through rootView, so createView must run before any click, watcher or
 * update method.
 */
class DebugMessagePage constructor(activity: Activity?) : BasePage(activity), View.OnClickListener {
    /**
     * 输入校验
     */
    private var inputValid = true

    /**
     * Builds the view, wires the listeners, restores the saved fields, then brings the layout, the
     * preview and both toggle labels in line with that restored state.
     */
    public override fun createView() {
        rootView = LayoutInflater.from(activity)
            .inflate(R.layout.debug_plugin_page_message_debug_layout, null) as ViewGroup
        rootView.findViewById<Button>(R.id.btEnterRoom).setOnClickListener(this)
        rootView.findViewById<Button>(R.id.btMultiProgressSwitch).setOnClickListener(this)
        rootView.findViewById<Button>(R.id.btDoublseCloudSwitch).setOnClickListener(this)
        rootView.findViewById<Button>(R.id.btEnterDebugPage).setOnClickListener(this)
        // Login state is checked only here, so the login link keeps this visibility until the page
        // is built again.
        if (!LiveCommonManager.getInstance().isLoggedIn) {
            rootView.findViewById<TextView>(R.id.tvLogin).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.tvLogin).setOnClickListener(this)
        } else {
            rootView.findViewById<TextView>(R.id.tvLogin).visibility = View.GONE
        }
        // The four fields are restored from the values saveInputs last stored under the same
        // per-user keys, so these key strings must match there.
        rootView.findViewById<EditText>(R.id.etRoomType)
            .setText(KeyValueStore.getStringWithUser("debugview_key_room_type"))
        rootView.findViewById<EditText>(R.id.etCourseId)
            .setText(KeyValueStore.getStringWithUser("debugview_key_course_id"))
        rootView.findViewById<EditText>(R.id.etLessonId)
            .setText(KeyValueStore.getStringWithUser("debugview_key_lesson_id"))
        rootView.findViewById<EditText>(R.id.etMixLiveStage)
            .setText(KeyValueStore.getStringWithUser("debugview_key_live_stage"))
        // Watchers are attached after the restore, so the setText calls above do not fire them;
        // the explicit update calls below do that work once instead.
        bindTextWatchers()
        updateRoomLayout()
        updateRouterText()
        updateMultiProgressButton()
        updateDoubleCloudButton()
    }


    /**
     * Clicks are routed by view id; a null view gives a null id, matches no branch and does
     * nothing.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.btEnterRoom) {
            // Rebuilding the preview first refreshes inputValid from the current fields before
            // onEnterRoomClicked reads it.
            updateRouterText()
            onEnterRoomClicked()
        } else if (id == R.id.tvLogin) {
            LiveCommonManager.getInstance().setContext(v!!.context)
        } else if (id == R.id.btMultiProgressSwitch) {
            // Flips the stored flag. With nothing stored the default is true, so the first click
            // stores false and the label changes to the "no" text.
            DataStorage.putUserBoolean(
                "debugview_key_multi_progress",
                !DataStorage.getBooleanWithDefault("debugview_key_multi_progress", true)
            )
            updateMultiProgressButton()
        } else if (id == R.id.btDoublseCloudSwitch) {
            DataStorage.putUserBoolean(
                "debugview_key_double_cloud",
                !DataStorage.getBooleanWithDefault("debugview_key_double_cloud", true)
            )
            updateDoubleCloudButton()
        }else if (id == R.id.btEnterDebugPage) {
            // Opens the debug route through ARouter, using the clicked view's context as the
            // navigation context.
            ARouter.getInstance().build("/app/live/debug").navigation(v!!.context)
        }
    }

    /**
     * Three gates run in order: a login check, a configured urlHandler, and inputValid. Each
     * failure shows a toast and stops there, so nothing is saved or opened.
     */
    private fun onEnterRoomClicked() {
        val instance = LiveCommonManager.getInstance()
        if (!instance.isLoggedIn) {
            ToastUtils.show("请先登录")
            return
        }
        val debugPlugin = DebugPlugin.getInstance()
        val info = debugPlugin.getConfig()
        val channel = info.urlHandler
        if (channel == null) {
            ToastUtils.show("请初始化 ILiveEnterRequest ")
            return
        }
        // inputValid still holds the result of the buildRouterUrl call made through
        // updateRouterText just before this method ran.
        if (inputValid) {
            // Inputs are saved only on a successful enter, so a failed attempt leaves the stored
            // values from the last good one.
            saveInputs()
            // buildRouterUrl runs a second time here and sets inputValid again, from the same
            // field values.
            channel.openUrl(buildRouterUrl())
        } else {
            ToastUtils.show("参数不完整")
        }
    }

    /**
     * Persists all five fields under per-user keys. Only four of them are read back in createView.
     */
    private fun saveInputs() {
        KeyValueStore.putStringWithUser(
            "debugview_key_room_type",
            rootView.findViewById<EditText>(R.id.etRoomType).text.toString()
        )
        KeyValueStore.putStringWithUser(
            "debugview_key_course_id",
            rootView.findViewById<EditText>(R.id.etCourseId).text.toString()
        )
        KeyValueStore.putStringWithUser(
            "debugview_key_lesson_id",
            rootView.findViewById<EditText>(R.id.etLessonId).text.toString()
        )
        KeyValueStore.putStringWithUser(
            "debugview_key_live_stage",
            rootView.findViewById<EditText>(R.id.etMixLiveStage).text.toString()
        )
        KeyValueStore.putStringWithUser(
            "debugview_key_manual_router",
            rootView.findViewById<EditText>(R.id.etManualInput).text.toString()
        )
    }

    /**
     * Shows the router in the preview. When the room type is blank it shows buildRouterUrl's
     * prompt text instead of a router.
     */
    private fun updateRouterText() {
        rootView.findViewById<TextView>(R.id.tvRouter).text =
            "router:" + buildRouterUrl()
    }

    /**
     * The room type watcher also re-runs updateRoomLayout, because the type decides which fields
     * are shown. The other three fields only change the router text, so their watchers refresh the
     * preview alone.
     */
    private fun bindTextWatchers() {
        rootView.findViewById<EditText>(R.id.etRoomType)
            .addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    updateRoomLayout()
                    updateRouterText()
                }
            })
        rootView.findViewById<EditText>(R.id.etCourseId)
            .addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    updateRouterText()
                }
            })
        rootView.findViewById<EditText>(R.id.etLessonId)
            .addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    updateRouterText()
                }
            })
        rootView.findViewById<EditText>(R.id.etMixLiveStage)
            .addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    updateRouterText()
                }
            })
    }

    /**
     * Shows or hides the parts of the form for each room type. A blank type returns early and
     * leaves the current visibility as it is.
     */
    private fun updateRoomLayout() {
        val roomText = rootView.findViewById<EditText>(R.id.etRoomType).text.toString()
        if (roomText.isBlank()) {
            return
        }
        // room type 1 takes a manually typed router, the others are built from course and lesson ids
        when (roomText.toInt()) {
            // Type 1 hides the id fields and the preview and shows only the manual router field.
            // That field has no watcher, so its text reaches the router only when Enter Room
            // rebuilds it.
            1 -> {
                rootView.findViewById<LinearLayout>(R.id.layoutRoom).visibility = View.GONE
                rootView.findViewById<EditText>(R.id.etManualInput).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.tvRouter).visibility = View.GONE
                rootView.findViewById<TextView>(R.id.tvLiveStageHint).visibility = View.GONE
            }
            // Type 2 reuses the extra field as liveStage and shows the hint that lists its allowed
            // values.
            2 -> {
                rootView.findViewById<LinearLayout>(R.id.layoutRoom).visibility = View.VISIBLE
                rootView.findViewById<EditText>(R.id.etManualInput).visibility = View.GONE
                rootView.findViewById<EditText>(R.id.etMixLiveStage).visibility = View.VISIBLE
                rootView.findViewById<EditText>(R.id.etMixLiveStage)
                    .setHint("liveStage")
                rootView.findViewById<TextView>(R.id.tvRouter).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.tvLiveStageHint).visibility =
                    View.VISIBLE
                rootView.findViewById<TextView>(R.id.tvLiveStageHint).text =
                    "PS:测试融合回放时,需要填写liveStage[1/2/3]，作为参数透传给后端\\n1--课中、2--课前、3--课后"
            }
            // Types 3, 4 and 6 need only the course and lesson ids, so the extra field and its
            // hint are hidden.
            3, 4, 6 -> {
                rootView.findViewById<LinearLayout>(R.id.layoutRoom).visibility = View.VISIBLE
                rootView.findViewById<EditText>(R.id.etManualInput).visibility = View.GONE
                rootView.findViewById<EditText>(R.id.etMixLiveStage).visibility = View.GONE
                rootView.findViewById<TextView>(R.id.tvRouter).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.tvLiveStageHint).visibility = View.GONE
            }
            // Type 5 reuses the same extra field for fixuid. A blank value is allowed here and
            // becomes 0 in the router.
            5 -> {
                rootView.findViewById<LinearLayout>(R.id.layoutRoom).visibility = View.VISIBLE
                rootView.findViewById<EditText>(R.id.etManualInput).visibility = View.GONE
                rootView.findViewById<EditText>(R.id.etMixLiveStage).visibility = View.VISIBLE
                rootView.findViewById<EditText>(R.id.etMixLiveStage).setHint("fixuid")
                rootView.findViewById<TextView>(R.id.tvRouter).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.tvLiveStageHint).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.tvLiveStageHint).text =
                    "PS:测试三分屏回放时,填fixuid，即查看其他学生的回放，不填就是当前用户的"
            }
            else -> {
                // Clearing the field fires its watcher again. updateRoomLayout then returns on
                // blank, and the preview shows the blank-type prompt. For example, typing 7 ends
                // with an empty field and a toast.
                rootView.findViewById<EditText>(R.id.etRoomType).setText("")
                ToastUtils.show("请输入支持的类型")
            }
        }
    }

    /**
     * Returns either a router or a prompt, and records in inputValid whether every field needed
     * for the current type is filled in.
     */
    private fun buildRouterUrl(): String {
        var router: String
        // inputValid is reset on each call, so it reflects only the current field values.
        inputValid = true
        // Placeholders stand in for missing ids, so the preview still shows the full router shape
        // while inputValid is false.
        var courseIdStr = "{请输入}"
        var lessonIdSt = "{请输入}"
        var mixLiveStage = "{请输入}"
        var fixUid: Any = ""
        // A blank type returns the prompt before the numeric when, so toInt is never applied to
        // empty text.
        if (rootView.findViewById<EditText>(R.id.etRoomType).text.toString().isBlank()) {
            inputValid = false
            return "请先输入教室类型"
        }
        rootView.findViewById<EditText>(R.id.etRoomType).toString()
        when (rootView.findViewById<EditText>(R.id.etRoomType).text.toString().toInt()) {
            1 -> {
                // For type 1 the typed text is used as the whole router, with no other fields
                // added.
                router = if (rootView.findViewById<EditText>(R.id.etManualInput).text.toString().isBlank()) {
                    inputValid = false
                    "请先手动输入进教室路由"
                } else {
                    rootView.findViewById<EditText>(R.id.etManualInput).text.toString()
                }
            }
            2 -> {
                if (rootView.findViewById<EditText>(R.id.etCourseId).text.toString().isBlank()) {
                    inputValid = false
                } else {
                    courseIdStr = rootView.findViewById<EditText>(R.id.etCourseId).text.toString()
                }
                if (rootView.findViewById<EditText>(R.id.etLessonId).text.toString().isBlank()) {
                    inputValid = false
                } else {
                    lessonIdSt = rootView.findViewById<EditText>(R.id.etLessonId).text.toString()
                }
                if (rootView.findViewById<EditText>(R.id.etMixLiveStage).text.toString().isBlank()) {
                    inputValid = false
                } else {
                    mixLiveStage = rootView.findViewById<EditText>(R.id.etMixLiveStage).text.toString()
                }
                // For example, type 2 with course 12, lesson 34 and stage 1 fills the three %s
                // slots in that order. If lesson is blank, its slot gets the placeholder and
                // inputValid becomes false.
                router = java.lang.String.format(
                    "approuter://www.liveapp.example/live/native/lbk/video?from=debug&courseId=%s&lessonId=%s&liveStage=%s",
                    courseIdStr, lessonIdSt, mixLiveStage
                )
            }
            4 -> {
                if (rootView.findViewById<EditText>(R.id.etCourseId).text.toString().isBlank()) {
                    inputValid = false
                } else {
                    courseIdStr = rootView.findViewById<EditText>(R.id.etCourseId).text.toString()
                }
                if (rootView.findViewById<EditText>(R.id.etLessonId).text.toString().isBlank()) {
                    inputValid = false
                } else {
                    lessonIdSt = rootView.findViewById<EditText>(R.id.etLessonId).text.toString()
                }
                router = java.lang.String.format(
                    "approuter://www.liveapp.example/live/native/room/video?from=debug&courseId=%s&lessonId=%s",
                    courseIdStr, lessonIdSt
                )
            }
            5 -> {
                if (rootView.findViewById<EditText>(R.id.etCourseId).text.toString().isBlank()) {
                    inputValid = false
                } else {
                    courseIdStr = rootView.findViewById<EditText>(R.id.etCourseId).text.toString()
                }
                if (rootView.findViewById<EditText>(R.id.etLessonId).text.toString().isBlank()) {
                    inputValid = false
                } else {
                    lessonIdSt = rootView.findViewById<EditText>(R.id.etLessonId).text.toString()
                }
                // fixUid is Any because it holds either the Int 0 or the typed String. %s formats
                // both the same way, so an empty field gives fixuid=0.
                fixUid =
                    if (rootView.findViewById<EditText>(R.id.etMixLiveStage).text.toString().isBlank()) {
                        0
                    } else {
                        rootView.findViewById<EditText>(R.id.etMixLiveStage).text.toString()
                    }
                router = java.lang.String.format(
                    "approuter://www.liveapp.example/live/native/playback?from=debug&courseId=%s&lessonId=%s&fixuid=%s",
                    courseIdStr, lessonIdSt, fixUid
                )
            }
            3 -> {
                if (rootView.findViewById<EditText>(R.id.etCourseId).text.toString().isBlank()) {
                    inputValid = false
                } else {
                    courseIdStr = rootView.findViewById<EditText>(R.id.etCourseId).text.toString()
                }
                if (rootView.findViewById<EditText>(R.id.etLessonId).text.toString().isBlank()) {
                    inputValid = false
                } else {
                    lessonIdSt = rootView.findViewById<EditText>(R.id.etLessonId).text.toString()
                }
                router = java.lang.String.format(
                    "approuter://www.liveapp.example/live/native/lbk/video?from=debug&courseId=%s&lessonId=%s",
                    courseIdStr, lessonIdSt
                )
            }
            6 -> {
                if (rootView.findViewById<EditText>(R.id.etCourseId).text.toString().isBlank()) {
                    inputValid = false
                } else {
                    courseIdStr = rootView.findViewById<EditText>(R.id.etCourseId).text.toString()
                }
                if (rootView.findViewById<EditText>(R.id.etLessonId).text.toString().isBlank()) {
                    inputValid = false
                } else {
                    lessonIdSt = rootView.findViewById<EditText>(R.id.etLessonId).text.toString()
                }
                router = java.lang.String.format(
                    "approuter://www.liveapp.example/live/native/mvp/playback?from=debug&courseId=%s&lessonId=%s",
                    courseIdStr, lessonIdSt
                )
            }
            else -> {
                // Unknown types still mark missing ids as invalid. This return value is only
                // reached through this method, since updateRoomLayout clears such a type.
                if (rootView.findViewById<EditText>(R.id.etCourseId).text.toString().isBlank()) {
                    inputValid = false
                }
                if (rootView.findViewById<EditText>(R.id.etLessonId).text.toString().isBlank()) {
                    inputValid = false
                }
                // Unknown types get the bare base route with no query parameters.
                router = "approuter://www.liveapp.example/live/native"
            }
        }
        return router
    }

    /**
     * The label reads the same key and the same default (true) as the toggle in onClick, so label
     * and stored flag stay in step.
     */
    private fun updateMultiProgressButton() {
        val btn = rootView.findViewById<Button>(R.id.btMultiProgressSwitch)
        if (DataStorage.getBooleanWithDefault("debugview_key_multi_progress", true)) {
            btn.text = "使用多进程[是]"
        } else {
            btn.text = "使用多进程[否]"
        }
    }

    /**
     * Mirrors the multi-process label for the double-cloud flag, with the same default of true.
     */
    private fun updateDoubleCloudButton() {
        val btn = rootView.findViewById<Button>(R.id.btDoublseCloudSwitch)
        if (DataStorage.getBooleanWithDefault("debugview_key_double_cloud", true)) {
            btn.text = "使用双云[是]"
        } else {
            btn.text = "使用双云[否]"
        }
    }

    /**
     * Has no body, so nothing is released when the page is destroyed; the watchers and listeners
     * live as long as rootView.
     */
    protected override fun onDestroy() {}

    companion object
}
