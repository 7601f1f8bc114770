/*
 * Reads and writes the object types used in progress tracking for one project through SQLDelight
 * queries, wrapping the generated statements in ListQuery or OneQuery. Every read maps its rows to
 * PTObjectTypeModel through one private mapper. Lookups by surface go through the composite
 * queries, while upserts and deletes go through the object-type queries, which also act as the
 * transacter.
 */
package com.ixlebex.pgfoundation.repositories.progressTracking

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.PTObjectTypeUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTObjectType
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTObjectTypeQueries
import com.ixlebex.pgfoundation.models.progressTracking.PTObjectTypeModel
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.sqldelight.project.ProgressTrackingCompositeQueries

internal class PTObjectTypeRepositoryImpl(
    projectUid: ProjectUid,
    private val ptObjectTypeQueries: PTObjectTypeQueries,
    private val progressTrackingCompositeQueries: ProgressTrackingCompositeQueries,
) : ProjectScopedRepository<PTObjectType>(projectUid), PTObjectTypeRepository {

    /**
     * Transactions opened through this property, as in delete, run on the database behind the
     * object-type queries.
     */
    override val transacter: Transacter = ptObjectTypeQueries

    override fun fetchAll() = ListQuery(
        query = ptObjectTypeQueries.fetchAll(::ptObjectTypeModelMapper)
    )

    override fun byObjectTypeUid(uid: PTObjectTypeUid) = OneQuery(
        query = ptObjectTypeQueries.byObjectTypeUid(uid, ::ptObjectTypeModelMapper)
    )

    override fun ptObjectTypesBySurfaceUid(surfaceUid: SurfaceUid) = ListQuery(
        query = progressTrackingCompositeQueries.ptObjectTypesBySurfaceUid(surfaceUid, ::ptObjectTypeModelMapper)
    )

    override fun upsert(item: PTObjectType) = ptObjectTypeQueries.upsert(item)

    fun deleteAll() {
        ptObjectTypeQueries.deleteAll()
    }

    fun delete(uids: List<PTObjectTypeUid>) {
        // The list delete runs inside a transaction, so all the given uids are removed as one
        // unit.
        transacter.transaction {
            ptObjectTypeQueries.delete(uids)
        }
    }

    /**
     * This is the row mapper passed to every read here, so each select must supply uid and then
     * name in this order.
     */
    private fun ptObjectTypeModelMapper(
        uid: PTObjectTypeUid,
        name: String,
    ) = PTObjectTypeModel(
        uid = uid,
        name = name,
    )
}
