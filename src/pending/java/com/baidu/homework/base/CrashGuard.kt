/*
 * Installs Cockroach with a handler that logs the exceptions it is given and posts them to
 * CrashReport. install saves the default uncaught-exception handler in place before
 * Cockroach.install runs, and CockroachHandler keeps it for possible black-screen failures. Each
 * callback sets its own scene tag and adds its own marker frame through prependFrame before
 * posting, so the two kinds of report can be told apart.
 */
package com.baidu.homework.base

import android.content.Context
import android.os.Looper
import com.tencent.bugly.crashreport.CrashReport
import com.syronix.cockroach.Cockroach
import com.syronix.cockroach.ExceptionHandler
import com.syronix.common.logger.TagLogger

class CrashGuard {

    companion object {

        private val logger = TagLogger("CrashHoldUp", true)

        /**
         * 安装crash卫士
         * @param context app上下文
         */
        @JvmStatic
        fun install(context: Context) {
            logger.d("install", "start working")
            // Read before Cockroach.install so the handler kept is the one that was already in
            // place.
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            Cockroach.install(context, CockroachHandler(context, defaultUncaughtExceptionHandler))
        }

         /**
         * 崩溃处理类，逃逸出app主线程之外的异常
         */

        class CockroachHandler(context: Context?,
                                handler: Thread.UncaughtExceptionHandler?
        ) : ExceptionHandler() {

            private val context: Context
            private val handler: Thread.UncaughtExceptionHandler?

            init {
                // A null context throws a NullPointerException here, when the handler is built,
                // not later in a callback.
                this.context = context!!
                this.handler = handler
            }

            override fun onUncaughtExceptionHappened(thread: Thread, throwable: Throwable) {

                logger.e("CockroachService", "--->onUncaughtExceptionHappened : " + thread + " <---", throwable)
                // The scene tag number is passed as it stands and differs from the one in
                // onBandageExceptionHappened.
                CrashReport.setUserSceneTag(context, 192910)
                CrashReport.postCatchedException(throwable.prependFrame("首次崩溃异常"))
            }

            override fun onBandageExceptionHappened(throwable: Throwable) {
                CrashReport.setUserSceneTag(context, 191782)
                CrashReport.postCatchedException(throwable.prependFrame("捕获上次导致崩溃的异常"))
                logger.e("CockroachService", "--->onBandageExceptionHappened<--- : " + throwable.message)
                throwable.printStackTrace()
            }

            /**
             * 安全模式回调
             */
            override fun onEnterSafeMode() {
                logger.w("CockroachService", "--->onEnterSafeMode<---");
            }

            override fun onMayBeBlackScreen(throwable: Throwable) {
                val thread = Looper.getMainLooper().getThread()
                logger.e("CockroachService", "--->onMayBeBlackScreen : " + thread + "<--- e = " + throwable);
                // Passes the throwable to the saved handler and names the main looper's thread as
                // its source, so this case goes on to that handler and is not posted to
                // CrashReport.
                handler!!.uncaughtException(thread, throwable)
            }

        }
    }
}
