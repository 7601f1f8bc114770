/*
 * Pairs an asset sync record with its model and lineage identifiers, version numbers and view IDs,
 * plus an optional document to display.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset

import com.ixlebex.pgfoundation.AssetModelSyncRecordUid
import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.domain.models.URN

/**
 * Only documentForViewer has a default (null), so every other field must be supplied.
 */
data class AssetViewableModel @Suppress("LongParameterList") constructor(
    val uid: AssetModelSyncRecordUid,
    val version: Long,
    val lineageUrn: URN,
    val modelUrn: URN,
    val objectId: Long,
    val syncedVersionNumber: Long,
    val viewIds: List<String>?,
    val documentForViewer: DocumentModel? = null
)
