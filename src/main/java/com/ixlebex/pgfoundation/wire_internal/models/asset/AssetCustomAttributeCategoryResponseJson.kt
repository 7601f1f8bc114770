/*
 * Holds a serializable response that carries full category records in current and only uids in
 * deleted, plus a sync token string and a moreData boolean.
 */
package com.ixlebex.pgfoundation.wire_internal.models.asset

import com.ixlebex.pgfoundation.AssetCustomAttributeCategoryUid
import kotlinx.serialization.Serializable

@Serializable
data class AssetCustomAttributeCategoryResponseJson(
    val current: List<AssetCustomAttributeCategoryJson>,
    val deleted: List<AssetCustomAttributeCategoryUid>,
    val nextSyncToken: String,
    val moreData: Boolean
)
