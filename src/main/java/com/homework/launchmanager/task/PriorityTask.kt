/*
 * Asynchronous task ordered by an integer priority, where compareTo delegates to comparePriority
 * so that subclasses can change the ordering.
 */
package com.homework.launchmanager.task

open class PriorityTask @JvmOverloads constructor (
    open val priority: Int = 0,
    tag: String = ""
) : BaseTask(tag), Comparable<PriorityTask> {

    override fun compareTo(other: PriorityTask): Int {
        return comparePriority(other)
    }

    open fun comparePriority(other: PriorityTask): Int {
        // Ascending order: a priority of 5 against 3 gives 2, so 5 sorts after 3.
        return priority - other.priority
    }
}
