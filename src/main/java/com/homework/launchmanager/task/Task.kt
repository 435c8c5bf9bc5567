package com.homework.launchmanager.task

import com.homework.launchmanager.dispatch.TaskExecutor
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService

abstract class Task @JvmOverloads constructor (
    open var tag: String = ""
) {

    // Counts down once per dependency before this task may run
    internal val latch: CountDownLatch by lazy {
        // Created on first use, so it is sized by dependencies() then. Null or empty gives zero,
        // so awaitDependencies returns at once.
        CountDownLatch(dependencies()?.size ?: 0)
    }

    open fun prepare() {}

    open val weight: Int
        get() = 10

    open val basePriority: Int
        get() = 1

    open val isAsync: Boolean
        get() = false

    open fun getExecutor(): ExecutorService {
        return TaskExecutor.getExecutor()
    }

    open fun dependencies() : List<Class<out Task>>? {
        return null
    }

    open fun isOptional() : Boolean {
        return false
    }

    /**
     * 是否阻拦主线程
     */
    open fun isBlocking() : Boolean {
        return false
    }

    open fun isCancellable() : Boolean {
        return false
    }

    /**
     * Blocks until release has been called once per dependency. An interrupt ends the wait without
     * rethrowing.
     */
    fun awaitDependencies() {
        try {
            latch.await()
        } catch (e: Exception) {
        }
    }

    /**
     * Calls beyond the dependency count leave the latch at zero.
     */
    fun release() {
        latch.countDown()
    }

    companion object

}
