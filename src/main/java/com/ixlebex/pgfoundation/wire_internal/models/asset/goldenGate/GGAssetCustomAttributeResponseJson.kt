/*
 * Holds one serializable page of custom attribute data: the current attributes, the uids of
 * deleted ones, a next sync token string and a flag for more data.
 */
package com.ixlebex.pgfoundation.wire_internal.models.asset.goldenGate

import com.ixlebex.pgfoundation.AssetCustomAttributeUid
import kotlinx.serialization.Serializable

@Serializable
data class GGAssetCustomAttributeResponseJson(
    val current: List<GGAssetCustomAttributeJson>,
    val deleted: List<AssetCustomAttributeUid>,
    val nextSyncToken: String,
    val moreData: Boolean
)
