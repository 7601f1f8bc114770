/*
 * Holds a serializable response that carries full step-set records in current and only uids in
 * deleted, plus a sync token string and a moreData boolean.
 */
package com.ixlebex.pgfoundation.wire_internal.models.asset

import com.ixlebex.pgfoundation.AssetCategoryStatusStepSetUid
import kotlinx.serialization.Serializable

@Serializable
data class AssetCategoryStatusStepSetResponseJson(
    val current: List<AssetCategoryStatusStepSetJson>,
    val deleted: List<AssetCategoryStatusStepSetUid>,
    val nextSyncToken: String,
    val moreData: Boolean
)
