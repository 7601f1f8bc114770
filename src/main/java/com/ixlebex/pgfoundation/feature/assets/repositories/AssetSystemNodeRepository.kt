/*
 * Declares access to asset system nodes: queries keyed by entity id, a child count, bulk insert
 * and deletion.
 */
package com.ixlebex.pgfoundation.feature.assets.repositories

import com.ixlebex.pgfoundation.AssetSystemNodeUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.AssetSystemNodeModel
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemNode

interface AssetSystemNodeRepository {

    fun allSystemNodes(): ListQuery<AssetSystemNodeModel>
    fun byEntityUid(uid: String): OneQuery<AssetSystemNodeModel?>
    fun countSystemChildNodes(entityId: String): OneQuery<Long>
    /**
     * Inserts take AssetSystemNode objects while reads return AssetSystemNodeModel, so the written
     * and read shapes differ.
     */
    fun insertNodes(nodes: List<AssetSystemNode>)
    fun delete(deleted: List<AssetSystemNodeUid>)
    fun deleteAll()
}
