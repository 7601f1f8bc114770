/*
 * Carries one decoded sync response: current records, deleted record ids, optional views, the next
 * sync token and two flags.
 */
package com.ixlebex.pgfoundation.wire_internal.models.asset.goldenGate

import com.ixlebex.pgfoundation.AssetModelSyncRecordUid
import kotlinx.serialization.Serializable

/**
 * Only views may be left out of the payload; if any other field is missing, decoding fails.
 */
@Serializable
data class AssetModelSyncResponseJson(
    val current: List<AssetModelSyncRecordJson>,
    val views: List<AssetModelView>? = null,
    val deleted: List<AssetModelSyncRecordUid>,
    val nextSyncToken: String,
    val moreData: Boolean,
    val overwrite: Boolean,
)
