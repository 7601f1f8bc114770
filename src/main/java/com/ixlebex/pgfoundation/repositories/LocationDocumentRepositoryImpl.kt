/*
 * Persists the link rows between locations and sheet history records for one project, and answers
 * queries over them. Writes go through upsert, commitLocationDocument and delete. Reads are
 * wrapped in ListQuery or OneQuery. The feature flag store is passed in as a function and called
 * on every flag check, so the current store is read each time instead of being captured once at
 * construction.
 */
package com.ixlebex.pgfoundation.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.QuerySource
import com.ixlebex.pgfoundation.domain.sqldelight.asOneQuery
import com.ixlebex.pgfoundation.models.location.LocationDocumentModel
import com.ixlebex.pgfoundation.sqldelight.project.LocationDocument
import com.ixlebex.pgfoundation.sqldelight.project.LocationDocumentQueries

class LocationDocumentRepositoryImpl(
    projectUid: ProjectUid,
    private val locationDocumentQueries: LocationDocumentQueries,
    private val projectFeatureFlagsStore: () -> ProjectFeatureFlagsStore
) : ProjectScopedRepository<LocationDocument>(projectUid), LocationDocumentRepository {
    override val transacter: Transacter = locationDocumentQueries

    override fun allLocationsDocuments(): ListQuery<LocationDocumentModel> =
        ListQuery(locationDocumentQueries.selectAll(::locationDocumentModelMapper))

    fun deleteAll() = locationDocumentQueries.deleteAll()

    /**
     * Issues one delete per row, keyed by the pair of locationUid and sheetHistoryUid. An empty
     * list issues no queries.
     */
    fun delete(doc: List<LocationDocument>) {
        doc.forEach {
            locationDocumentQueries.delete(it.locationUid, it.sheetHistoryUid)
        }
    }

    /**
     * Copies only the two uids from the model into a new row and stores it through upsert.
     */
    fun commitLocationDocument(locationDocumentModel: LocationDocumentModel) {
        upsert(
            LocationDocument(
                locationUid = locationDocumentModel.locationUid,
                sheetHistoryUid = locationDocumentModel.sheetHistoryUid
            )
        )
    }

    override fun upsert(item: LocationDocument) = locationDocumentQueries.upsert(item)

    override fun allDocumentsByLocationUid(locationUid: GGLocationUid): ListQuery<SheetHistoryUid> =
        ListQuery(locationDocumentQueries.selectAllDocumentsByLocationUid(locationUid))

    override fun allLocationsBySheetHistoryUid(sheetHistoryUid: SheetHistoryUid) =
        ListQuery(locationDocumentQueries.selectAllLocationsBySheetHistoryUid(sheetHistoryUid))

    // Without the feature flag every location counts as linked.
    override fun hasLink(locationUid: GGLocationUid, sheetHistoryUid: SheetHistoryUid): Boolean =
        if (isLocationDocsEnabled()) {
            // Runs the hasLink query now via single() and turns its numeric result into a Boolean:
            // any value above zero means the pair is linked.
            OneQuery(QuerySource.SQLDelightQuerySource(
                locationDocumentQueries.hasLink(locationUid, sheetHistoryUid)).map {
                    it > 0   }
            ).single()
        } else {
            true
        }

    /**
     * Builds the query but does not run it. The caller must call single() to get the count, as
     * LocationLinksRepositoryImpl does.
     */
    override fun countDocumentsForLocationIds(locationIds: List<GGLocationUid>): OneQuery<Long> =
        locationDocumentQueries.countDocumentsForLocationIds(locationIds)
            .asOneQuery()

    /**
     * Asks the store returned by projectFeatureFlagsStore on every call; hasLink depends on this
     * flag.
     */
    internal fun isLocationDocsEnabled(): Boolean = projectFeatureFlagsStore()
        .booleanValueForProjectFlag(IxleBexProjectFeatureFlag.LOCATION_LINK_DOC_ENABLED)

    /**
     * Reads a separate sync flag, independent of LOCATION_LINK_DOC_ENABLED.
     */
    internal fun isLocationDocsSyncEnabled(): Boolean = projectFeatureFlagsStore()
        .booleanValueForProjectFlag(IxleBexProjectFeatureFlag.LOCATION_DOC_SYNC_ENABLED)


    /**
     * Row mapper for selectAll: it receives the two columns in order and wraps them in the model.
     */
    private fun locationDocumentModelMapper(
        gGLocationUid: GGLocationUid,
        sheetHistoryUid: SheetHistoryUid
    ) = LocationDocumentModel(
        locationUid = gGLocationUid,
        sheetHistoryUid = sheetHistoryUid
    )

}
