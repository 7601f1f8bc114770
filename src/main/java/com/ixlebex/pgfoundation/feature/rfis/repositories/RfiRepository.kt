/*
 * Main RFI data contract. Writes take an operation description and return either the new RfiUid or
 * an OperationUid. Reads come back as ListQuery or OneQuery handles rather than plain values,
 * except for the maintenance mode, the current user id and custom attributes. Because the
 * interface extends MaintenanceModeUpdatableRepository, every implementation must also provide
 * updateInMaintenance.
 */
package com.ixlebex.pgfoundation.feature.rfis.repositories

import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RfiTypeUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateRange
import com.ixlebex.pgfoundation.domain.models.rfi.CustomAttribute
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCategory
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCostImpact
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiDiscipline
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiOfficialResponseStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiPriority
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiScheduleImpact
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.rfis.models.CreateRfiModel
import com.ixlebex.pgfoundation.feature.rfis.models.GGRfiReportRequestBody
import com.ixlebex.pgfoundation.feature.rfis.models.RfiCountModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiCustomAttributeModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiDetailsModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiListModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiSortType
import com.ixlebex.pgfoundation.feature.rfis.models.RfiUpdateModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiUpdateStatusModel
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiMaintenanceMode

interface RfiRepository : MaintenanceModeUpdatableRepository {
    fun commitRfi(rfiDetailsModel: RfiDetailsModel)
    /**
     * Returns the RfiUid of the created RFI, so callers can open or track it straight away without
     * a second lookup.
     */
    fun createRfi(operationDescription: String, createRfiModel: CreateRfiModel): RfiUid
    fun isCustomIdentifierExists(customIdentifier: String): Boolean
    fun deleteAll()
    fun delete(uids: List<RfiUid>)
    /**
     * Returns nothing, so a caller gets no uid or handle back for the report request it submits.
     */
    fun createRfiReport(description: String, projectUid: ProjectUid, requestBody: GGRfiReportRequestBody)
    fun rfiList(): ListQuery<RfiListModel>
    /**
     * Accepts any Collection of uids, not only a List, so a Set of selected RFIs can be passed
     * without conversion.
     */
    fun rfiListModelsForUids(uids: Collection<RfiUid>): ListQuery<RfiListModel>
    fun rfiDetailsForUid(uid: RfiUid): OneQuery<RfiDetailsModel>
    /**
     * Every filter parameter defaults to null, an empty list or false, so callers name only the
     * criteria they use. Since orderDirectionAsc defaults to false, a call that sets no sort
     * options orders by IMPORTANCE with the direction not ascending.
     */
    fun rfiListWithFilters(
        searchQuery: String? = null,
        statusTypes: List<RfiStatus> = emptyList(),
        priorities: List<RfiPriority> = emptyList(),
        assignees: List<String> = emptyList(),
        disciplines: List<RfiDiscipline> = emptyList(),
        categories: List<RfiCategory> = emptyList(),
        scheduleImpactOptions: List<RfiScheduleImpact> = emptyList(),
        costImpactOptions: List<RfiCostImpact> = emptyList(),
        dueDate: AbsoluteDateRange? = null,
        createdAt: AbsoluteDateRange? = null,
        createdByList: List<String> = emptyList(),
        responseTypeList: List<RfiOfficialResponseStatus> = emptyList(),
        rfiTypeList: List<RfiTypeUid> = emptyList(),
        customAttributes: List<CustomAttribute> = emptyList(),
        voidFilterEnabled: Boolean = false,
        orderDirectionAsc: Boolean = false,
        orderType: RfiSortType = RfiSortType.IMPORTANCE
    ): ListQuery<RfiListModel>

    /**
     * Both update methods return an OperationUid rather than the RFI uid, because the RFI being
     * changed is already identified inside the update model.
     */
    fun updateRfi(
        operationDescription: String,
        updatedModel: RfiUpdateModel
    ): OperationUid
    fun updateRfiStatus(
        operationDescription: String,
        updatedModel: RfiUpdateStatusModel
    ): OperationUid
    /**
     * All four counts are single-value queries of Long. The ForOxygenUid variants take an
     * OxygenUid that the other pair does not.
     */
    fun onGoingRfiCount(): OneQuery<Long>
    fun overDueRfiCount(): OneQuery<Long>
    fun onGoingRfiCountForOxygenUid(oxygenUid: OxygenUid): OneQuery<Long>
    fun overDueRfiCountForOxygenUid(oxygenUid: OxygenUid): OneQuery<Long>
    fun rfiCount(): OneQuery<RfiCountModel>
    /**
     * Returned directly as a value, unlike most reads here, which are query handles.
     */
    fun maintenanceMode(): RfiMaintenanceMode
    val currentUserId: String
    /**
     * Returns a nullable list directly rather than a query, so callers must handle null separately
     * from an empty list.
     */
    fun getCustomAttributes(rfiUid: RfiUid): List<RfiCustomAttributeModel>?
    fun getRFILocations(rfiUid: RfiUid): OneQuery<List<String>>
}
