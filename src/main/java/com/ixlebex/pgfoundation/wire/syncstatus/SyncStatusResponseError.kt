/*
 * Describes a serializable sync-status error; decoding requires every field except headers and
 * statusCode, which default to null.
 */
package com.ixlebex.pgfoundation.wire.syncstatus

import kotlinx.serialization.Serializable

@Serializable
internal data class SyncStatusResponseError(
    val type: String,
    val title: String,
    val detail: String,
    val syncToken: String,
    val referenceId: String,
    val headers: String? = null,
    val statusCode: Int? = null
)
