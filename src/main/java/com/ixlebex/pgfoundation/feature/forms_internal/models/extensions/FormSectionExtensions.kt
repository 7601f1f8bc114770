/*
 * Converts a form section between its stored record, whose properties use snake_case names and
 * DbEnum wrappers, and its camelCase model. Status always gets a value on the model, and both enum
 * fields are always wrapped again on the way back.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.extensions

import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.forms.project.FormSection
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.FormSectionModel
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus

/**
 * status is unwrapped with enumValue() and falls back to UNDEFINED when that yields null.
 * assignee_type uses the enumValue overload that takes a default, passing
 * FormAssigneeType.UNDEFINED. The completion and reopen fields are copied unchanged.
 */
internal fun FormSection.toFormSectionModel(): FormSectionModel {
    return FormSectionModel(
        uid = this.uid,
        projectUid = this.project_uid,
        formUid = this.form_uid,
        status = this.status.enumValue() ?: FormSectionStatus.UNDEFINED,
        assigneeId = this.assignee_id,
        assigneeType = this.assignee_type.enumValue(default = FormAssigneeType.UNDEFINED),
        createdAt = this.created_at,
        createdBy = this.created_by,
        updatedAt = this.updated_at,
        updatedBy = this.updated_by,
        lastCompletedBy = this.last_completed_by,
        lastCompletedAt = this.last_completed_at,
        lastReopenedBy = this.last_reopened_by,
        lastReopenedAt = this.last_reopened_at
    )
}

/**
 * Both enums are wrapped unconditionally, so the record's status and assignee_type are never null.
 * For example, a model status of UNDEFINED is stored as DbEnum.Value(UNDEFINED).
 */
internal fun FormSectionModel.toFormSection(): FormSection {
    return FormSection(
        uid = this.uid,
        project_uid = this.projectUid,
        form_uid = this.formUid,
        status = DbEnum.Value(enum = this.status),
        assignee_id = this.assigneeId,
        assignee_type = DbEnum.Value(enum = this.assigneeType),
        created_at = this.createdAt,
        created_by = this.createdBy,
        updated_at = this.updatedAt,
        updated_by = this.updatedBy,
        last_completed_by = this.lastCompletedBy,
        last_reopened_by = this.lastReopenedBy,
        last_completed_at = this.lastCompletedAt,
        last_reopened_at = this.lastReopenedAt
    )
}
