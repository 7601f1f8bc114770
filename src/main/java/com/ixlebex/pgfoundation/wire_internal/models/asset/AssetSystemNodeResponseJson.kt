/*
 * Serializable payload holding current asset system nodes, deleted node uids, a sync token and a
 * more-data flag.
 */
package com.ixlebex.pgfoundation.wire_internal.models.asset

import com.ixlebex.pgfoundation.AssetSystemNodeUid
import kotlinx.serialization.Serializable

/**
 * Decoding JSON that omits overwrite yields false.
 */
@Serializable
data class AssetSystemNodeResponseJson(
    val current: List<AssetSystemNodeJson>,
    val deleted: List<AssetSystemNodeUid>,
    val nextSyncToken: String,
    val moreData: Boolean,
    val overwrite: Boolean = false,
)
