/*
 * Holds one row keyed by an asset model sync record uid: two required URNs, plus nullable version
 * numbers and view ids.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetModelSyncRecordUid
import com.ixlebex.pgfoundation.domain.models.URN

data class ByAssetUid(
    val uid: AssetModelSyncRecordUid,
    val version: Long?,
    val modelLineageUrn: URN,
    val syncedModelVersionUrn: URN,
    val modelSvf2Id: Long?,
    val syncedModelVersionNumber: Long?,
    val viewIds: List<String>?,
)
