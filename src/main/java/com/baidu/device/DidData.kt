/*
 * Immutable value pairing a did string with its DidErr and DidSrc.
 */
package com.baidu.device

data class DidData(
    val did: String,
    val err: DidErr,
    val src: DidSrc
)
