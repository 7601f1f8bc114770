/*
 * A correspondence type as read from the database, holding its project, title, initials, active
 * flag, audit fields and the actions allowed on it. The companion mapper is the way in from stored
 * values: it renames uid to id and turns the stored action enums into plain enum values.
 */
package com.ixlebex.pgfoundation.feature.correspondence.models.models

import com.ixlebex.pgfoundation.CorrTypeUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Because this is a data class, equality and copy cover all ten fields, and permittedActions is
 * compared as an ordered list.
 */
data class CorrTypeModel(
    val id: CorrTypeUid,
    val projectId: String?,
    val title: String?,
    val initials: String?,
    val isActive: Boolean,
    val permittedActions: List<CorrespondencePermittedActions>,
    val createdBy: OxygenUid?,
    val updatedBy: OxygenUid?,
    val createdAt: AbsoluteDateTime?,
    val updatedAt: AbsoluteDateTime?,
) {
    /**
     * With stored actions [A, unknown, B], mapper yields [A, B]. So permittedActions can be
     * shorter than the stored list, keeps the order of the values it knows, and is an empty list
     * rather than null when nothing is recognised.
     */
    companion object {
        /**
         * Builds a model from database columns, dropping permitted actions without a known enum value.
         */
        fun mapper(
            uid: CorrTypeUid,
            projectId: String?,
            title: String?,
            initials: String?,
            isActive: Boolean,
            permittedActions: List<DbEnum<CorrespondencePermittedActions>>,
            createdBy: OxygenUid?,
            updatedBy: OxygenUid?,
            createdAt: AbsoluteDateTime?,
            updatedAt: AbsoluteDateTime?,
        ): CorrTypeModel =
            CorrTypeModel(
                id = uid,
                projectId = projectId,
                title = title,
                initials = initials,
                isActive = isActive,
                permittedActions =
                    permittedActions
                        .mapNotNull { nullableAction ->
                            nullableAction.enumValue()
                        },
                createdBy = createdBy,
                updatedBy = updatedBy,
                createdAt = createdAt,
                updatedAt = updatedAt,
            )
    }
}
