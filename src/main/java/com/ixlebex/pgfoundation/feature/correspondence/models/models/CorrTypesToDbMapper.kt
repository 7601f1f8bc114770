/*
 * Turns a wire-format correspondence type into a CorrType database record, copying each field by
 * name and wrapping each permitted action as a database enum.
 */
package com.ixlebex.pgfoundation.feature.correspondence.models.models

import com.ixlebex.pgfoundation.feature.correspondence.project.CorrType
import com.ixlebex.pgfoundation.utility.toDbEnum
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.CorrTypesJson

/**
 * Holds no state, so one instance can serve any number of map calls.
 */
internal class CorrTypesToDbMapper() : JsonToDbTypeMapper<CorrTypesJson, CorrType> {
    /**
     * json.id becomes uid, and toDbEnum wraps each permitted action one for one, keeping its
     * order.
     */
    override fun map(json: CorrTypesJson): CorrType =
        CorrType(
            uid = json.id,
            projectId = json.projectId,
            title = json.title,
            initials = json.initials,
            isActive = json.isActive,
            permittedActions = json.permittedActions.map { it.toDbEnum() },
            createdBy = json.createdBy,
            updatedBy = json.updatedBy,
            createdAt = json.createdAt,
            updatedAt = json.updatedAt,
        )
}
