/*
 * Holds one immutable set of submittal filter criteria: lists of spec, user, company, role,
 * response, priority, package and type identifiers, an optional status and due-date range, a
 * voided flag and a sort order.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.GGSubmittalTypeUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * Every property has a default, so a bare constructor call yields all lists empty, status and both
 * dates null, filterOutVoided true and a default GGSortModel. Because all properties are val,
 * changing one criterion means calling copy.
 */
data class GGSubmittalFilterModel(
    val specIdentifiers: List<String> = emptyList(),
    val statusFilter: GGSubmittalStatusFilterModel? = null,
    val assignedToUserIds: List<String> = emptyList(),
    val assignedToCompanyIds: List<String> = emptyList(),
    val assignedToRoleIds: List<String> = emptyList(),
    val dueDateFrom: RelativeDate? = null,
    val dueDateTo: RelativeDate? = null,
    val reviewResponseIds: List<String> = emptyList(),
    val responseIds: List<String> = emptyList(),
    val priorities: List<String> = emptyList(),
    val packageUids: List<GGSubmittalPackageUid> = emptyList(),
    val typeUids: List<GGSubmittalTypeUid> = emptyList(),
    val managerUserIds: List<String> = emptyList(),
    val managerCompanyIds: List<String> = emptyList(),
    val managerRoleIds: List<String> = emptyList(),
    val reviewerUserIds: List<String> = emptyList(),
    val reviewerCompanyIds: List<String> = emptyList(),
    val reviewerRoleIds: List<String> = emptyList(),
    val subcontractorUserIds: List<String> = emptyList(),
    val subcontractorCompanyIds: List<String> = emptyList(),
    val subcontractorRoleIds: List<String> = emptyList(),
    val filterOutVoided: Boolean = true,
    val sort: GGSortModel = GGSortModel()
)
