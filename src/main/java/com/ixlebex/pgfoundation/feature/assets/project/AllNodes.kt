/*
 * Immutable value holding a node's uid, the entity type and id, and its parent system uids.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetSystemNodeUid
import com.ixlebex.pgfoundation.AssetSystemUid

data class AllNodes(
    val uid: AssetSystemNodeUid,
    val entityType: String,
    val entityId: String,
    val parentIds: List<AssetSystemUid>
)
