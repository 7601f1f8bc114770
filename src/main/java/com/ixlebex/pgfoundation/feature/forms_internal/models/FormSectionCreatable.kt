/*
 * Carries the fields needed to create one form section, decoded from or encoded to JSON with
 * kotlinx.serialization, and turns them into a FormSection model for the sync push layer. Three
 * ids use the wire names "id", "projectId" and "formId", and every timestamp passes through the
 * ISO 8601 serializer. The nullable update, completion and reopen fields allow a section that was
 * never edited, completed or reopened.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models

import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.forms.project.FormSection
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only createdAt and createdBy are required among the audit fields; the others may be null.
 */
@Serializable
class FormSectionCreatable(
  @SerialName("id")
  val uid: FormSectionUid,
  @SerialName("projectId")
  val projectUid: ProjectUid,
  @SerialName("formId")
  val formUid: FormUid,
  val status: FormSectionStatus,
  val assigneeId: String,
  val assigneeType: FormAssigneeType,

  @Serializable(with = ISO8601DateTimeSerializer::class)
  val createdAt: AbsoluteDateTime,
  val createdBy: OxygenUid,

  @Serializable(with = ISO8601DateTimeSerializer::class)
  val updatedAt: AbsoluteDateTime?,
  val updatedBy: OxygenUid?,
  val lastCompletedBy: OxygenUid?,
  @Serializable(with = ISO8601DateTimeSerializer::class)
  val lastCompletedAt: AbsoluteDateTime?,
  val lastReopenedBy: OxygenUid?,
  @Serializable(with = ISO8601DateTimeSerializer::class)
  val lastReopenedAt: AbsoluteDateTime?
) : CreatableModel<FormSection, FormSectionCompositeKey> {

  /**
   * Computed once at construction from the section id and form id only, so the project id plays no
   * part in identity.
   */
  override val modelIdentifier = FormSectionCompositeKey(uid, formUid)

  /**
   * A getter, so each read builds a new FormSection; the two enums are wrapped in DbEnum.Value,
   * and each other field is copied to its snake_case counterpart.
   */
  override val model: FormSection get() = FormSection(
    uid = uid,
    project_uid = projectUid,
    form_uid = formUid,
    status = DbEnum.Value(status),
    assignee_id = assigneeId,
    assignee_type = DbEnum.Value(assigneeType),
    created_at = createdAt,
    created_by = createdBy,
    updated_at = updatedAt,
    updated_by = updatedBy,
    last_completed_by = lastCompletedBy,
    last_reopened_by = lastReopenedBy,
    last_completed_at = lastCompletedAt,
    last_reopened_at = lastReopenedAt
  )
}
