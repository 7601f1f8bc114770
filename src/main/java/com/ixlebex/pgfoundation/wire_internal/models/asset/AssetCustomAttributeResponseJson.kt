/*
 * Holds one kotlinx-serialized response page with the current custom attributes, the uids of
 * deleted ones, a next sync token and a more-data flag.
 */
package com.ixlebex.pgfoundation.wire_internal.models.asset

import com.ixlebex.pgfoundation.AssetCustomAttributeUid
import kotlinx.serialization.Serializable

@Serializable data class AssetCustomAttributeResponseJson(
    val current: List<AssetCustomAttributeJson>,
    val deleted: List<AssetCustomAttributeUid>,
    val nextSyncToken: String,
    val moreData: Boolean
)
