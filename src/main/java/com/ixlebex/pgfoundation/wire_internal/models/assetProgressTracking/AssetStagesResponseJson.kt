/*
 * Serializable response carrying current asset stages, deleted stage uids, a next-sync token and
 * two flags.
 */
package com.ixlebex.pgfoundation.wire_internal.models.assetProgressTracking

import com.ixlebex.pgfoundation.AssetStageUid
import kotlinx.serialization.Serializable

/**
 * Property names serve as JSON keys, so renaming one changes the wire format.
 */
@Serializable
data class AssetStagesResponseJson (
    val current : List<AssetStageJson>,
    val deleted : List<AssetStageUid>,
    val nextSyncToken: String,
    val moreData: Boolean,
    val overwrite: Boolean
)
