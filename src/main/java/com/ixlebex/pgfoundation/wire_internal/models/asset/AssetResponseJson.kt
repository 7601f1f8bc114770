/*
 * Holds one serialized page of current assets and deleted asset uids, plus the same paging fields.
 */
package com.ixlebex.pgfoundation.wire_internal.models.asset

import com.ixlebex.pgfoundation.AssetUid
import kotlinx.serialization.Serializable

@Serializable data class AssetResponseJson(
    val current: List<AssetJson>,
    val deleted: List<AssetUid>,
    val nextSyncToken: String,
    val moreData: Boolean,
    val overwrite: Boolean = false
)
