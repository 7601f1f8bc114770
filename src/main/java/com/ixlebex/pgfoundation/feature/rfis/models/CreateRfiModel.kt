/*
 * Carries the fields needed to create an RFI as one immutable value. Only status and title must be
 * given. Every other field has a default, so a caller can build a minimal model and fill in the
 * rest by named arguments or copy().
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCategory
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCostImpact
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiDiscipline
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiPriority
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiScheduleImpact
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.UsersRolesAndCompanies

import kotlinx.serialization.Serializable

/**
 * Nullable fields default to null and list fields default to empty lists. Both coReviewers and
 * distributionList default to a UsersRolesAndCompanies built from three empty lists, so neither is
 * ever null. The dueDate field alone names its own serializer, ISO8601DateTimeSerializer.
 */
data class CreateRfiModel(
    val status: RfiStatus,
    val customIdentifier: String? = null,
    val title: String,
    val question: String? = null,
    val suggestedAnswer: String? = null,
    val assignedTo: String? = null,
    val linkedDocument: String? = null,
    val linkedDocumentVersion: Int? = null,
    val location: String? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class) val dueDate: AbsoluteDateTime? = null,
    val costImpact: RfiCostImpact? = null,
    val scheduleImpact: RfiScheduleImpact? = null,
    val priority: RfiPriority? = null,
    val discipline: List<RfiDiscipline> = emptyList(),
    val category: List<RfiCategory> = emptyList(),
    val reference: String? = null,
    val coReviewers: UsersRolesAndCompanies = UsersRolesAndCompanies(emptyList(), emptyList(), emptyList()),
    val distributionList: UsersRolesAndCompanies = UsersRolesAndCompanies(emptyList(), emptyList(), emptyList()),
    val createdBy: String? = null
)
