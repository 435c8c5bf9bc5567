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
import com.idlefish.flutterboost.FlutterBoostUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.airclass.R
import com.syronix.common.logger.TagLogger
import com.syronix.projectc.flutter.page.YKFlutterBaseActivity
import com.syronix.zyb_flutter_channel.ChannelDispatcher
import com.syronix.zyb_flutter_route.FlutterRouteManager
import com.dradenor.base.annotation.AppMainPage

import io.flutter.embedding.android.DrawableSplashScreen
import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.flutter.embedding.android.SplashScreen
import io.flutter.embedding.android.SplashScreenProvider
import io.flutter.embedding.engine.FlutterEngine

@AppMainPage
class LoginActivity : YKFlutterBaseActivity(), SplashScreenProvider {

    companion object {

        /**
         * Passed to every PatchProxy.proxy call in this class, from both the companion factories
         * and the instance methods.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private val log: TagLogger = LogInstances.homeMainLogger

        /**
         * Builds an intent for the Flutter login dialog. The extras ask to reuse the cached engine
         * id flutter_boost_default_engine, to keep that engine when the activity is destroyed, and
         * to draw with a transparent background. They also carry a new unique id, built from
         * flutter_login_dialog on each call.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 328, arrayOf<Class<*>>(Context::class.java), Intent::class.java)
            // When the proxy handles the call, its result is cast to Intent and returned in place
            // of the one built below.
            if (result.isSupported) {
                return result.result as Intent
            }
            return Intent(context, LoginActivity::class.java).apply {
                putExtra("INPUT_TAB_INDEX", 0)
                putExtra("cached_engine_id", "flutter_boost_default_engine")
                putExtra("destroy_engine_with_activity", false)
                putExtra("background_mode", FlutterActivityLaunchConfigs.BackgroundMode.transparent.name)
                putExtra("unique_id", FlutterBoostUtils.createUniqueId("flutter_login_dialog"))
            }
        }


        /**
         * Unlike createIntent, this sets FLAG_ACTIVITY_CLEAR_TOP: if a LoginActivity is already in
         * the task, the activities above it are finished and it comes to the front. Only
         * INPUT_TAB_INDEX 0 is passed, with no engine, background or unique id extras.
         */
        @JvmStatic
        fun createLiveIntent(context: Context): Intent {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 329, arrayOf<Class<*>>(Context::class.java), Intent::class.java)
            if (result.isSupported) {
                return result.result as Intent
            }

            val intent = Intent(context, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("INPUT_TAB_INDEX", 0)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 312, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        // Trace markers pair true at entry with false at exit, bracketing the work in between.
        ActivityAgent.onTrace("com.baidu.homework.activity.index.LoginActivity", "onCreate", true)
        // Zero for both animation resources, called before the superclass runs, so this activity
        // opens with no window transition.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        ActivityAgent.onTrace("com.baidu.homework.activity.index.LoginActivity", "onCreate", false)
    }

    override fun onStart() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 313, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.index.LoginActivity", "onStart", true)
        super.onStart()
        ActivityAgent.onTrace("com.baidu.homework.activity.index.LoginActivity", "onStart", false)
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 314, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.index.LoginActivity", "onResume", true)
        super.onResume()

        // Sent after super.onResume on every resume, including the first, with a null payload.
        sendToFlutter("onResume", null)
        ActivityAgent.onTrace("com.baidu.homework.activity.index.LoginActivity", "onResume", false)
    }

    private fun sendToFlutter(event: String, data: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(event, data), this, changeQuickRedirect, false, 315, arrayOf<Class<*>>(String::class.java, Any::class.java), Void.TYPE).isSupported) {
            return
        }
        // The notification channel is looked up for the value getFlutterEngine() returns, and the event goes out
        // with data as given, which may be null.
        ChannelDispatcher.getInstance().getNotificationChannel(getFlutterEngine()).sendEvent(event, data)
    }

    override fun provideSplashScreen(): SplashScreen? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 317, arrayOf<Class<*>>(), SplashScreen::class.java)
        if (result.isSupported) {
            return result.result as SplashScreen?
        }
        // Uses bg_flutter_drawable when it resolves and otherwise falls back to a plain white
        // ColorDrawable, so a splash screen is returned whenever the proxy does not intercept.
        val drawable = ContextCompat.getDrawable(this, R.drawable.bg_flutter_drawable)
        return if (drawable != null) {
            DrawableSplashScreen(drawable)
        } else {
            DrawableSplashScreen(ColorDrawable(Color.parseColor("#ffffff")))
        }
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 318, arrayOf<Class<*>>(Context::class.java), FlutterEngine::class.java)
        if (result.isSupported) {
            return result.result as FlutterEngine?
        }
        // The engine comes from the FlutterRouteManager singleton. The context argument is only
        // forwarded to the proxy call.
        return FlutterRouteManager.getInstance().getEngine()
    }

    /**
     * 设置flutter初始路由
     */
    override fun getDefaultRoute(): String {
        return "flutter://login"
    }


    override fun onRestart() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 323, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.index.LoginActivity", "onRestart", true)
        super.onRestart()
        ActivityAgent.onTrace("com.baidu.homework.activity.index.LoginActivity", "onRestart", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // The Boolean is packed as a Byte, 1 for true and 0 for false, in the argument array,
        // while the declared parameter type stays java.lang.Boolean.TYPE.
        if (PatchProxy.proxy(arrayOf<Any?>((if (hasFocus) 1 else 0).toByte()), this, changeQuickRedirect, false, 324, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.index.LoginActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }

}
