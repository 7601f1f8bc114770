/*
 * Describes one serializable sync-status entry; decoding requires all three fields, since none has
 * a default.
 */
package com.ixlebex.pgfoundation.wire.syncstatus

import kotlinx.serialization.Serializable

@Serializable
internal data class SyncStatusResponseItem(
    val syncToken: String,
    val referenceId: String,
    val moreData: Boolean
)
