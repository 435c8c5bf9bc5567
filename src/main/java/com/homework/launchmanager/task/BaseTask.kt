/*
 * Base for tasks that run asynchronously, since isAsync always returns true.
 */
package com.homework.launchmanager.task

abstract class BaseTask @JvmOverloads constructor (
    tag: String = ""
) : Task(tag) {

    override val isAsync: Boolean
        get() = true

}
