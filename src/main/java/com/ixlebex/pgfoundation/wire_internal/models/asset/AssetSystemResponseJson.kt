/*
 * Serializable payload holding current asset systems, deleted system uids, a sync token and a
 * more-data flag.
 */
package com.ixlebex.pgfoundation.wire_internal.models.asset

import com.ixlebex.pgfoundation.AssetSystemUid
import kotlinx.serialization.Serializable

/**
 * Decoding JSON that omits overwrite yields false.
 */
@Serializable
data class AssetSystemResponseJson(
    val current: List<AssetSystemJson>,
    val deleted: List<AssetSystemUid>,
    val nextSyncToken: String,
    val moreData: Boolean,
    val overwrite: Boolean = false,
)
