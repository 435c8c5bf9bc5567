/*
 * Receives the experiment count after a successful fetch, on the request thread.
 */
package com.homework.abtest.callback

interface AbTestEventListener {
    fun onEvent(event: AbTestEvent)
}
