/*
 * Holds one lazily made task instance whose prepare step starts the crash monitor on the
 * application and keeps it; monitorCrash stays null until prepare has run, and only this class can
 * set it.
 */
package com.baidu.homework.apm

import com.apm.insight.MonitorCrash
import com.baidu.homework.base.BaseApplication
import com.homework.launchmanager.task.BaseTask

/**
 * Start-up task that starts the APM crash monitor; the Flutter error bridge reports through the
 * monitor once this has run.
 */
class ApmTask private constructor() : BaseTask("ApmTask") {

    var monitorCrash: MonitorCrash? = null
        private set

    override fun prepare() {
        monitorCrash = MonitorCrash.init(BaseApplication.getApplication())
    }

    companion object {
        @JvmStatic
        val instance: ApmTask by lazy { ApmTask() }
    }
}
