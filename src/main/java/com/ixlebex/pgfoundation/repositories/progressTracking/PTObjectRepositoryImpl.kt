/*
 * Gives project-scoped reads and writes of progress-tracking objects by handing each call to
 * SQLDelight query objects. Reads come from PTObjectQueries or ProgressTrackingCompositeQueries
 * and are wrapped in ListQuery or OneQuery. Every read except objectByObjectUid turns its rows
 * into PTObjectModel through the shared private mapper. Writes go straight to PTObjectQueries, and
 * that same object serves as the transacter.
 */
package com.ixlebex.pgfoundation.repositories.progressTracking

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.PTObjectTypeUid
import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTObject
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTObjectQueries
import com.ixlebex.pgfoundation.filter_shared.models.ProgressTrackingFilter
import com.ixlebex.pgfoundation.models.progressTracking.PTObjectModel
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sqldelight.project.ProgressTrackingCompositeQueries

class PTObjectRepositoryImpl internal constructor(
    projectUid: ProjectUid,
    private val ptObjectQueries: PTObjectQueries,
    private val progressTrackingCompositeQueries: ProgressTrackingCompositeQueries,
) : ProjectScopedRepository<PTObject>(projectUid),
    Upsertable<PTObject>,
    Deletable<PTObjectUid>,
    PTObjectRepository {

    /**
     * The generated query object implements Transacter, so transactions opened through this
     * property, including the one in the list delete, run on that same object.
     */
    override val transacter: Transacter = ptObjectQueries

    override fun fetchAll(): ListQuery<PTObjectModel> =
        ListQuery(ptObjectQueries.fetchAll(::ptObjectModelMapper))

    /**
     * Returns the stored PTObject row without mapping, unlike the public lookups, and is visible
     * only inside the module.
     */
    internal fun objectByObjectUid(uid: PTObjectUid): OneQuery<PTObject> =
        OneQuery(ptObjectQueries.objectByObjectUid(uid))

    override fun byObjectUid(uid: PTObjectUid): OneQuery<PTObjectModel> =
        OneQuery(ptObjectQueries.byObjectUid(uid, ::ptObjectModelMapper))

    override fun byObjectUidWithFilter(uid: PTObjectUid, filter: ProgressTrackingFilter): OneQuery<PTObjectModel> {
        val objectTypeFilters = filter.objectTypeFilters()
        val locationFilters = filter.locationFilters()
        // An empty search string becomes null here, so it sets neither of the two search
        // parameters below.
        val searchQuery = filter.searchQueryFilter()?.takeIf { it.isNotEmpty() }
        // A numeric search query matches the object number, any other text is matched as a search term
        val numberQuery = searchQuery?.takeIf { it.toIntOrNull() != null }
        // For example, "12" and "-3" set numberQuery and leave textQuery null. "pump", " 12" (the
        // leading space fails toIntOrNull) and whitespace-only input set textQuery instead.
        val textQuery = searchQuery?.takeIf { it.toIntOrNull() == null }
        // Each filter list is passed together with its size converted to Long, with the type
        // filters before the location filters.
        return OneQuery(
            ptObjectQueries.byObjectUidWithFilter(
                uid,
                objectTypeFilters.size.toLong(),
                objectTypeFilters,
                locationFilters.size.toLong(),
                locationFilters,
                numberQuery,
                textQuery,
                ::ptObjectModelMapper,
            ),
        )
    }

    override fun ptObjectsBySurfaceUid(surfaceUid: SurfaceUid): ListQuery<PTObjectModel> =
        ListQuery(
            progressTrackingCompositeQueries.ptObjectsBySurfaceUid(
                surfaceUid = surfaceUid,
                mapper = ::ptObjectModelMapper,
            ),
        )

    override fun byObjectTypeUid(objectTypeUid: PTObjectTypeUid): ListQuery<PTObjectModel> =
        ListQuery(
            ptObjectQueries.byObjectTypeUid(objectTypeUid, ::ptObjectModelMapper),
        )

    @Suppress("unused")
    fun updateObjectTypeUid(objectUid: PTObjectUid, objectTypeUid: PTObjectTypeUid) {
        // The query takes the new value first and the object uid second, the reverse of this
        // method's parameter order.
        ptObjectQueries.updateObjectTypeUid(objectTypeUid, objectUid)
    }

    fun updateLocationUid(objectUid: PTObjectUid, locationUid: GGLocationUid?) {
        // Same argument order as above; a null locationUid is passed through unchanged.
        ptObjectQueries.updateLocationUid(locationUid, objectUid)
    }

    override fun upsert(item: PTObject) {
        ptObjectQueries.upsert(item)
    }

    override fun delete(key: PTObjectUid) {
        // A single key goes through the same list-based statement as the batch delete, but without
        // an explicit transaction.
        ptObjectQueries.delete(listOf(key))
    }

    /**
     * Used for deleting ALL PT Objects.
     */
    fun deleteAll() {
        ptObjectQueries.deleteAll()
    }

    fun delete(uids: List<PTObjectUid>) {
        // The transaction makes the removal of all listed uids commit together or roll back
        // together.
        transacter.transaction {
            ptObjectQueries.delete(uids)
        }
    }

    fun updatePTObjectNumber(number: Int, objectUid: PTObjectUid) {
        ptObjectQueries.updateNumber(number, objectUid)
    }

    /**
     * Every mapped read passes this function, so rows from both query classes become PTObjectModel
     * the same way.
     */
    private fun ptObjectModelMapper(
        uid: PTObjectUid,
        objectTypeUid: PTObjectTypeUid,
        locationUid: GGLocationUid?,
        number: Int,
        objectTypeName: String,
    ): PTObjectModel =
        PTObjectModel(
            uid,
            objectTypeUid,
            locationUid,
            number,
            objectTypeName,
        )
}
