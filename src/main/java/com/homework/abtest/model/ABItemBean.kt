/*
 * Immutable data class holding a key, its string value, type, version and experiment identifiers.
 */
package com.homework.abtest.model

data class ABItemBean(val key: String, val type: String, val versionId: String, val value: String, val experimentId: Long, val correctVersionId: Long)
