/*
 * Receives the failure code of a fetch, called on the request thread.
 */
package com.homework.abtest.callback

import com.homework.abtest.NetErrorCode

interface AbTestErrorListener {
    fun handleNetError(netErrorCode: NetErrorCode)
}
