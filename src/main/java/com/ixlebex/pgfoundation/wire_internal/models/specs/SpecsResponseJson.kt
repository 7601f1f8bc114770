/*
 * Decodes a response of current and deleted spec data, a token and two flags; a missing overwrite
 * becomes false.
 */
package com.ixlebex.pgfoundation.wire_internal.models.specs

import kotlinx.serialization.Serializable

@Serializable data class SpecsResponseJson(
    val current: SpecsCurrentJson,
    val deleted: SpecsDeletedJson,
    val nextSyncToken: String,
    val moreData: Boolean,
    val overwrite: Boolean = false,
)
