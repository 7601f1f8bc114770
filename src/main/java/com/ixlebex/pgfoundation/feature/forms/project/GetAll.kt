/*
 * Holds one form section record of a project as an immutable value: its identifiers, status,
 * assignee and audit fields, with no behaviour beyond data class equality, hashing and copying.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus

/**
 * The created time and user are always required, while the updated, last completed and last
 * reopened time and user pairs are nullable and can each be absent.
 */
data class GetAll(
  val uid: FormSectionUid,
  val project_uid: ProjectUid,
  val form_uid: FormUid,
  val status: DbEnum<FormSectionStatus>,
  val assignee_id: String,
  val assignee_type: DbEnum<FormAssigneeType>,
  val created_at: AbsoluteDateTime,
  val created_by: OxygenUid,
  val updated_at: AbsoluteDateTime?,
  val updated_by: OxygenUid?,
  val last_completed_by: OxygenUid?,
  val last_completed_at: AbsoluteDateTime?,
  val last_reopened_by: OxygenUid?,
  val last_reopened_at: AbsoluteDateTime?
)
