/*
 * Stores and reads Surface rows for one project through SurfaceQueries, which also acts as the
 * Transacter for the base class's transaction helpers. Reads come back as query wrappers rather
 * than loaded lists.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.impl

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.annotations.project.Surface
import com.ixlebex.pgfoundation.feature.annotations.project.SurfaceQueries
import com.ixlebex.pgfoundation.feature.annotations.repositories.SurfaceRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

class SurfaceRepositoryImpl(
    projectUid: ProjectUid,
    private val surfaceQueries: SurfaceQueries
) : ProjectScopedRepository<Surface>(projectUid), SurfaceRepository {

    /**
     * SqlDelight query objects are Transacters themselves, so transactions opened through this
     * property run on the same database as the surface queries.
     */
    override val transacter: Transacter
        get() = surfaceQueries

    override fun upsert(item: Surface) {
        surfaceQueries.upsert(item)
    }

    fun deleteAll() {
        surfaceQueries.deleteAll()
    }

    /**
     * Accepts a list of [SurfaceUid] to delete, deleted in chunked transactions
     */
    fun delete(uids: List<SurfaceUid>) {
        chunkedTransaction(uids, surfaceQueries::delete)
    }

    override fun bySurfaceUid(uid: SurfaceUid): OneQuery<Surface> {
        // The SqlDelight query is wrapped without being executed; rows are fetched only when the
        // OneQuery is run.
        return OneQuery(surfaceQueries.bySurfaceUid(uid))
    }

    override fun surfaces(): ListQuery<Surface> {
        return ListQuery(surfaceQueries.selectAll())
    }
}
