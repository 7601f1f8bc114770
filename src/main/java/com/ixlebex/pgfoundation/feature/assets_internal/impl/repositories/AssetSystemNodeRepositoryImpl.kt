/*
 * Stores and queries asset system nodes for a project through SQLDelight. Each read goes through
 * parser, which maps a row to an AssetSystemNodeModel. Writes upsert single nodes, delete by uid
 * through chunkedTransaction, or clear the table. insertNodes forwards a whole batch to the base
 * class's saveFromServer. The queries object doubles as the transacter, so base-class transactions
 * use the same instance.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.AssetSystemNodeUid
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.QuerySource
import com.ixlebex.pgfoundation.domain.sqldelight.asOneQuery
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.AssetSystemNodeModel
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemNode
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemNodeQueries
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemNodeRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

class AssetSystemNodeRepositoryImpl(
    projectUid: ProjectUid,
    private val assetSystemNodeQueries: AssetSystemNodeQueries,
) : ProjectScopedRepository<AssetSystemNode>(
    projectUid
),
    AssetSystemNodeRepository {
    override val transacter: Transacter
        get() = assetSystemNodeQueries

    override fun upsert(item: AssetSystemNode) {
        assetSystemNodeQueries.upsert(item)
    }

    override fun delete(deleted: List<AssetSystemNodeUid>) {
        chunkedTransaction(deleted) { parameters ->
            assetSystemNodeQueries.delete(parameters)
        }
    }

    override fun deleteAll() {
        assetSystemNodeQueries.deleteAll()
    }

    /**
     * Each row of allNodes is mapped through parser and the result is wrapped as a ListQuery.
     */
    override fun allSystemNodes() = ListQuery(assetSystemNodeQueries.allNodes(::parser))

    /**
     * Counts the nodes directly under the given entity id, and the single count is exposed as a
     * OneQuery.
     */
    override fun countSystemChildNodes(entityId: String) = assetSystemNodeQueries.countDirectNodes(entityId).asOneQuery()

    /**
     * This builds the OneQuery from a SQLDelightQuerySource directly instead of using asOneQuery.
     */
    override fun byEntityUid(uid: String): OneQuery<AssetSystemNodeModel> =
        OneQuery(QuerySource.SQLDelightQuerySource(assetSystemNodeQueries.byEntityUid(uid, ::parser)))

    override fun insertNodes(nodes: List<AssetSystemNode>) {
        saveFromServer(nodes)
    }

    /**
     * Used as a row mapper, so its parameters must follow the query's column order. For example, a
     * row ("n1", "system", "e7", null) becomes a model with entityId "e7" and an empty parentIds
     * list.
     */
    @Suppress("UNUSED_PARAMETER")
    internal fun parser(
        uid: AssetSystemNodeUid,
        entityType: String,
        entityUid: String,
        systemUids: List<AssetSystemUid>? = null,
    ) = AssetSystemNodeModel(
        uid = uid,
        parentIds = systemUids ?: emptyList(),
        entityType = entityType,
        entityId = entityUid,
    )
}
