/*
 * Hosts the app's main page as a Flutter screen: the engine comes from FlutterRouteManager, the
 * splash is a drawable with a white fallback, and resume events are pushed to Flutter over
 * ChannelDispatcher's notification channel. While alive, the activity listens to
 * ChannelDispatcher, recording each action handler it hears about in onBefore so onActivityResult
 * can hand results to the ones that are ActivityAwareAction. Static counters track how many
 * instances exist between onCreate and onDestroy and expose that as pendingFlag. Except onAfter,
 * each method first asks PatchProxy and, when the proxy reports the call as supported, returns its
 * result and skips the body.
 */
package com.baidu.homework.activity.index

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.baidu.homework.common.utils.StatusBarUtils
import com.baidu.homework.livecommon.baseroom.salelog.LogInstances
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.airclass.R
import com.syronix.common.logger.TagLogger
import com.syronix.zyb_flutter_channel.ChannelDispatcher
import com.syronix.zyb_flutter_channel.action.ActionHandler
import com.syronix.zyb_flutter_channel.action.ActionResult
import com.syronix.zyb_flutter_channel.action.ActivityAwareAction
import com.syronix.zyb_flutter_route.FlutterRouteManager
import com.dradenor.base.annotation.AppMainPage
import io.flutter.embedding.android.DrawableSplashScreen
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.android.SplashScreen
import io.flutter.embedding.android.SplashScreenProvider
import io.flutter.embedding.engine.FlutterEngine
import org.json.JSONObject

@AppMainPage
class IndexActivity : FlutterActivity(), ChannelDispatcher.DispatchListener, SplashScreenProvider {

    /**
     * Static state here is shared by every IndexActivity instance and by any class reading the
     * public fields.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private val logger: TagLogger = LogInstances.homeMainLogger
        @JvmField
        var pendingFlag = false
        @JvmField
        var lastRoute: String? = null
        /**
         * Incremented in onCreate and decremented in onDestroy, so it counts instances created but
         * not yet destroyed.
         */
        private var instanceCount = 0

        /**
         * 构建打开首页的 Intent，并清空原有任务栈。
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            // A patch that handles this call supplies the Intent itself and the default below is
            // never built.
            val result = PatchProxy.proxy(
                arrayOf<Any?>(context), this, changeQuickRedirect, false, 304,
                arrayOf<Class<*>>(Context::class.java), Intent::class.java
            )
            if (result.isSupported) {
                return result.result as Intent
            }
            // NEW_TASK with CLEAR_TASK finishes whatever the target task held, leaving this page
            // as its only activity.
            return Intent(context, IndexActivity::class.java).apply {
                putExtra("INPUT_TAB_INDEX", 0)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }

        @JvmStatic
        fun createLiveIntent(context: Context): Intent {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(context), this, changeQuickRedirect, false, 305,
                arrayOf<Class<*>>(Context::class.java), Intent::class.java
            )
            if (result.isSupported) {
                return result.result as Intent
            }
            return Intent(context, IndexActivity::class.java).apply {
                // CLEAR_TOP without NEW_TASK finishes the activities above an existing
                // IndexActivity in the current task, rather than clearing the whole task.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("INPUT_TAB_INDEX", 0)
            }
        }
    }

    /**
     * Keyed by the handler's class name, so a second handler of the same class replaces the first;
     * filled in onBefore and read in onActivityResult.
     */
    private val actionHandlers = HashMap<String, ActionHandler>()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 285,
                arrayOf<Class<*>>(Bundle::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Each onTrace pair marks the start (true) and end (false) of the lifecycle method for the
        // APM agent.
        ActivityAgent.onTrace("com.baidu.homework.activity.index.IndexActivity", "onCreate", true)
        // Zero resources turn off the transition animation for this activity's appearance.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        // Registering here lets onBefore collect handlers; onDestroy removes the listener again,
        // so the two must stay paired.
        ChannelDispatcher.getInstance().addListener(this)
        // Read by LauncherService.isIndexCreated: a deep link waits for the home page.
        instanceCount++
        pendingFlag = true
        ActivityAgent.onTrace("com.baidu.homework.activity.index.IndexActivity", "onCreate", false)
    }

    override fun onResume() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 286,
                arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.index.IndexActivity", "onResume", true)
        super.onResume()
        // Runs after super.onResume, sending the onResume event with a null payload on every
        // resume, including the first.
        dispatchToFlutter("onResume", null)
        ActivityAgent.onTrace("com.baidu.homework.activity.index.IndexActivity", "onResume", false)
    }

    /**
     * Forwards one named event and optional payload to Flutter; onResume uses it with a null
     * payload.
     */
    private fun dispatchToFlutter(event: String, value: Any?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(event, value), this, changeQuickRedirect, false, 287,
                arrayOf<Class<*>>(String::class.java, Any::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The channel is looked up per call through getFlutterEngine(), so each event goes to whatever that
        // returns at send time.
        ChannelDispatcher.getInstance()
            .getNotificationChannel(getFlutterEngine())
            .sendEvent(event, value)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 289,
                arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Undoes the addListener from onCreate.
        ChannelDispatcher.getInstance().removeListener(this)
        // Example: with two live instances, destroying one gives count 1 and pendingFlag stays
        // true; destroying the last gives 0 and false.
        instanceCount--
        pendingFlag = instanceCount > 0
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(requestCode, resultCode, data), this, changeQuickRedirect, false, 290,
                arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Intent::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
        // Every recorded handler that is an ActivityAwareAction receives every result, whatever
        // the requestCode, so filtering by requestCode is left to each handler.
        for (entry in actionHandlers) {
            if (entry.value is ActivityAwareAction) {
                (entry.value as ActivityAwareAction).onActivityResult(this, requestCode, resultCode, data)
            }
        }
    }

    override fun provideSplashScreen(): SplashScreen? {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 291,
            arrayOf<Class<*>>(), SplashScreen::class.java
        )
        if (result.isSupported) {
            return result.result as SplashScreen?
        }
        // getDrawable can return null; then a plain white ColorDrawable is used as the splash
        // instead.
        val drawable = ContextCompat.getDrawable(this, R.drawable.bg_flutter_drawable)
        return if (drawable != null) DrawableSplashScreen(drawable) else DrawableSplashScreen(
            (ColorDrawable(Color.parseColor("#ffffff")))
        )
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(context), this, changeQuickRedirect, false, 292,
            arrayOf<Class<*>>(Context::class.java), FlutterEngine::class.java
        )
        if (result.isSupported) {
            return result.result as FlutterEngine?
        }
        // Returns whatever engine the route manager holds; with Flutter's embedding, a null here
        // makes FlutterActivity create its own engine.
        return FlutterRouteManager.getInstance().getEngine()
    }

    override fun onBefore(handler: ActionHandler?, extJSONParams: JSONObject?, result: ActionResult?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(handler, extJSONParams, result), this, changeQuickRedirect, false, 293,
                arrayOf<Class<*>>(ActionHandler::class.java, JSONObject::class.java, ActionResult::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A null handler is ignored; others are stored by class name so onActivityResult can reach
        // them later.
        handler?.let { actionHandlers[it.javaClass.name] = it }
    }

    /**
     * Does nothing; handlers are only captured before an action, in onBefore.
     */
    override fun onAfter(handler: ActionHandler?, extJSONParams: JSONObject?, result: ActionResult?) {

    }

    /**
     * Adds only trace markers around the default restart behavior.
     */
    override fun onRestart() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 299,
                arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.index.IndexActivity", "onRestart", true)
        super.onRestart()
        ActivityAgent.onTrace("com.baidu.homework.activity.index.IndexActivity", "onRestart", false)
    }

    /**
     * Like onRestart, only wraps the default behavior in trace markers.
     */
    override fun onStart() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 298,
                arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.index.IndexActivity", "onStart", true)
        super.onStart()
        ActivityAgent.onTrace("com.baidu.homework.activity.index.IndexActivity", "onStart", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // The Boolean reaches PatchProxy boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (hasFocus) 1 else 0).toByte()), this, changeQuickRedirect, false, 300,
                arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Void.TYPE
            ).isSupported
        ) {
            return
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.index.IndexActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }

}
