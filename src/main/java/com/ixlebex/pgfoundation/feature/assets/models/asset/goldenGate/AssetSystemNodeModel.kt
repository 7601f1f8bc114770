/*
 * Holds one node of an asset system: its uid, its parent system uids, and an entity given by type
 * and id.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate

import com.ixlebex.pgfoundation.AssetSystemNodeUid
import com.ixlebex.pgfoundation.AssetSystemUid

data class AssetSystemNodeModel(val uid: AssetSystemNodeUid,
                           val parentIds: List<AssetSystemUid>,
                           val entityType: String,
                           val entityId: String)
