/*
 * Decodes a sync response holding current records, uids listed as deleted, a next sync token and a
 * moreData flag.
 */
package com.ixlebex.pgfoundation.wire_internal.models.asset

import com.ixlebex.pgfoundation.AssetSystemCategoryStatusSetUid
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding needs every key present.
 */
@Serializable
data class AssetSystemCategoryStatusSetResponseJson(
    val current: List<AssetSystemCategoryStatusSetJson>,
    val deleted: List<AssetSystemCategoryStatusSetUid>,
    val nextSyncToken: String,
    val moreData: Boolean,
)
