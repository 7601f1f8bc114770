/*
 * Models an asset status sync reply: current statuses, deleted uids, the next sync token and a
 * more-data flag.
 */
package com.ixlebex.pgfoundation.wire_internal.models.asset

import com.ixlebex.pgfoundation.AssetStatusUid
import kotlinx.serialization.Serializable

@Serializable
data class AssetStatusResponseJson(
        val current: List<AssetStatusJson>,
        val deleted: List<AssetStatusUid>,
        val nextSyncToken: String,
        val moreData: Boolean,
)
