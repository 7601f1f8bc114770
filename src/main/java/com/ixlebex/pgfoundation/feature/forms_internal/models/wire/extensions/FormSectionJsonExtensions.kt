package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.extensions

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.forms.project.FormSection
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormSectionJson
import com.ixlebex.pgfoundation.utility.toDbEnum

/**
 * createdAt is wrapped directly, but the optional timestamps map null to null rather than to a
 * default. A section never completed or reopened keeps those fields null.
 */
fun FormSectionJson.toFormSection(): FormSection {
    return FormSection(
        uid = uid,
        projectUid = projectUid,
        formUid = formUid,
        status = toDbEnum(status),
        assigneeId = assigneeId,
        assigneeType = toDbEnum(assigneeType),
        createdAt = AbsoluteDateTime(createdAt),
        createdBy = createdBy,
        updatedAt = updatedAt?.let { AbsoluteDateTime(it) },
        updatedBy = updatedBy,
        lastCompletedBy = lastCompletedBy,
        lastReopenedBy = lastReopenedBy,
        lastCompletedAt = lastCompletedAt?.let { AbsoluteDateTime(it) },
        lastReopenedAt = lastReopenedAt?.let { AbsoluteDateTime(it) },
    )
}
