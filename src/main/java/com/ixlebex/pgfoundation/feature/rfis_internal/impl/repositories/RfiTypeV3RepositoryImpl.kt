/*
 * Stores RFI types received as RfiTypeV3Json and reads the active ones back as RfiTypeModel.
 * upsert copies the JSON fields into an RfiTypeV3 row, renaming locationDescription to location.
 * toRfiTypeModel reverses this and turns the stored strings into RFI enums and reviewer models.
 * Deletes go through the queries directly, or in chunks through chunkedTransaction.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RfiTypeUid
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiActiveStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCategory
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCostImpact
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiDiscipline
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiPriority
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiScheduleImpact
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiWorkflowType
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.QuerySource
import com.ixlebex.pgfoundation.feature.rfis.models.RfiTypeModel
import com.ixlebex.pgfoundation.feature.rfis.models.toReviewerV3Model
import com.ixlebex.pgfoundation.feature.rfis.project.RfiTypeV3
import com.ixlebex.pgfoundation.feature.rfis.project.RfiTypeV3Queries
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiTypeRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiTypeV3Json

/**
 * RFI types as synced from the server; the project reviewer and coordinator lists become the
 * model's projectArch and projectCM, as in the RFI details.
 */
class RfiTypeV3RepositoryImpl(
    projectUid: ProjectUid,
    private val itemQueries: RfiTypeV3Queries,
) : ProjectScopedRepository<RfiTypeV3Json>(projectUid), RfiTypeRepository {

    /**
     * Transactions from the base class, including the chunked delete, run on these queries.
     */
    override val transacter: Transacter = itemQueries

    /**
     * Values are stored as received, without enum conversion; conversion happens only on read, in
     * toRfiTypeModel.
     */
    override fun upsert(item: RfiTypeV3Json) {
        itemQueries.upsert(
            RfiTypeV3(
                uid = item.uid,
                name = item.name,
                wfType = item.wfType,
                isDefault = item.isDefault,
                projectReviewer = item.projectReviewer,
                projectCoordinator = item.projectCoordinator,
                status = item.status,
                manager = item.manager,
                watchers = item.watchers,
                dueDateOffset = item.dueDateOffset,
                location = item.locationDescription,
                costImpact = item.costImpact,
                scheduleImpact = item.scheduleImpact,
                priority = item.priority,
                discipline = item.discipline,
                category = item.category,
                reference = item.reference,
            )
        )
    }

    /**
     * Removes every stored type, not only those for one uid.
     */
    fun deleteAll() = itemQueries.deleteAll()

    /**
     * Passes the uids to chunkedTransaction with the queries' delete as the action for each chunk.
     */
    fun delete(uids: List<RfiTypeUid>) = chunkedTransaction(uids, itemQueries::delete)

    /**
     * Which rows count as active is decided by selectAllActiveTypes. This method only maps each
     * row.
     */
    override fun activeRfiType(): ListQuery<RfiTypeModel> = ListQuery(
        QuerySource.SQLDelightQuerySource(itemQueries.selectAllActiveTypes()).map { it.toRfiTypeModel() }
    )

    /**
     * wfType and status are always converted. Cost, schedule and priority stay null when the
     * column is null. For discipline and category, any entry whose value() result is null is
     * dropped, so a list may come back shorter than it was stored. The reviewer, coordinator,
     * manager and watchers fields map to reviewer models only when present.
     */
    private fun RfiTypeV3.toRfiTypeModel() = RfiTypeModel(
        uid = uid,
        name = name,
        wfType = RfiWorkflowType.value(wfType),
        isDefault = isDefault,
        projectArch = projectReviewer?.toReviewerV3Model(),
        projectCM = projectCoordinator?.toReviewerV3Model(),
        status = RfiActiveStatus.value(status),
        manager = manager?.toReviewerV3Model(),
        watchers = watchers?.toReviewerV3Model(),
        dueDateOffset = dueDateOffset,
        locationDescription = location,
        costImpact = costImpact?.let { RfiCostImpact.value(it) },
        scheduleImpact = scheduleImpact?.let { RfiScheduleImpact.value(it) },
        priority = priority?.let { RfiPriority.value(it) },
        discipline = discipline?.mapNotNull { RfiDiscipline.value(it) },
        category = category?.mapNotNull { RfiCategory.value(it) },
        reference = reference,
    )
}
