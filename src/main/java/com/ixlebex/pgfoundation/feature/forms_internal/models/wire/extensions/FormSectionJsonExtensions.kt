/*
 * Converts a FormSectionJson from the wire format into the FormSection model. Wire enums become
 * database enums, and raw timestamps are wrapped in AbsoluteDateTime. Optional timestamps stay
 * null when absent.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.extensions

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.forms.project.FormSection
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormSectionJson
import com.ixlebex.pgfoundation.utility.toDbEnum

fun FormSectionJson.toFormSection(): FormSection {
    // createdAt is always wrapped, so it must be present. The three optional timestamps are
    // wrapped only when non-null, and the uids and user fields pass through unchanged.
    return FormSection(
        uid = uid,
        project_uid = projectUid,
        form_uid = formUid,
        status = status.toDbEnum(),
        assignee_id = assigneeId,
        assignee_type = assigneeType.toDbEnum(),
        created_at = AbsoluteDateTime(createdAt),
        created_by = createdBy,
        updated_at = updatedAt?.let { AbsoluteDateTime(it) },
        updated_by = updatedBy,
        last_completed_by = lastCompletedBy,
        last_reopened_by = lastReopenedBy,
        last_completed_at = lastCompletedAt?.let { AbsoluteDateTime(it) },
        last_reopened_at = lastReopenedAt?.let { AbsoluteDateTime(it) },
    )
}
