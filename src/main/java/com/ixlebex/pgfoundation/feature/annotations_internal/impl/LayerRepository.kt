/*
 * Exposes the project's stored layers through the generated LayerQueries. Writes run straight
 * against single queries, while reads are wrapped as OneQuery or ListQuery for the caller to
 * execute. The same queries object also serves as the Transacter that the project-scoped base
 * class works with.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.impl

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.LayerUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.annotations.project.Layer
import com.ixlebex.pgfoundation.feature.annotations.project.LayerQueries
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

class LayerRepository(
    projectUid: ProjectUid,
    private val layerQueries: LayerQueries
) : ProjectScopedRepository<Layer>(projectUid) {
    /**
     * The LayerQueries object doubles as the Transacter, so transactions opened through the base
     * class use the same database handle as these queries.
     */
    override val transacter: Transacter
        get() = layerQueries

    override fun upsert(item: Layer) {
        layerQueries.upsert(item)
    }

    fun deleteAll() {
        layerQueries.deleteAll()
    }

    fun delete(uids: List<LayerUid>) {
        chunkedTransaction(uids, layerQueries::delete)
    }

    fun byLayerUid(uid: LayerUid): OneQuery<Layer> =
        OneQuery(layerQueries.byLayerUid(uid))

    fun bySurfaceUid(uid: SurfaceUid): OneQuery<Layer> =
        OneQuery(layerQueries.bySurfaceUid(uid))

    fun layers(): ListQuery<Layer> =
        ListQuery(layerQueries.selectAll())

    fun updateWidth(uid: LayerUid, width: Float?) {
        layerQueries.updateWidth(width = width, layerUid = uid)
    }
}
