/*
 * Holds one model sync record as an immutable value: two required URNs with optional numeric
 * fields and view ids.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetModelSyncRecordUid
import com.ixlebex.pgfoundation.domain.models.URN

data class GetAll(
	val uid: AssetModelSyncRecordUid,
	val version: Long?,
	val modelLineageUrn: URN,
	val syncedModelVersionUrn: URN,
	val modelSvf2Id: Long?,
	val syncedModelVersionNumber: Long?,
	val viewIds: List<String>?
)
