/*
 * Holds one asset system node row: its entity type and id, and its parent system uids.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetSystemNodeUid
import com.ixlebex.pgfoundation.AssetSystemUid

data class ByEntityUid(
    val uid: AssetSystemNodeUid,
    val entityType: String,
    val entityId: String,
    val parentIds: List<AssetSystemUid>,
)
