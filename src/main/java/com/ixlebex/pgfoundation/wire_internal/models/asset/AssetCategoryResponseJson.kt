/*
 * Carries one serialized page of asset categories: current entries, deleted uids, a next-page
 * token and two flags.
 */
package com.ixlebex.pgfoundation.wire_internal.models.asset

import com.ixlebex.pgfoundation.AssetCategoryGlobalUid
import kotlinx.serialization.Serializable

/**
 * Only overwrite may be missing from the JSON, and then it is false.
 */
@Serializable
data class AssetCategoryResponseJson(
    val current: List<AssetCategoryJson>,
    val deleted: List<AssetCategoryGlobalUid>,
    val nextSyncToken: String,
    val moreData: Boolean,
    val overwrite: Boolean = false
)
