/*
 * Holds one serialized response: current asset system categories, uids of deleted categories, a
 * next sync token and two flags.
 */
package com.ixlebex.pgfoundation.wire_internal.models.asset

import com.ixlebex.pgfoundation.AssetSystemCategoryUid
import kotlinx.serialization.Serializable

/**
 * Because overwrite has a default, kotlinx.serialization accepts input that omits it and decodes
 * it as false.
 */
@Serializable
data class AssetSystemCategoryResponseJson(
    val current: List<AssetSystemCategoryJson>,
    val deleted: List<AssetSystemCategoryUid>,
    val nextSyncToken: String,
    val moreData: Boolean,
    val overwrite: Boolean = false,
)
