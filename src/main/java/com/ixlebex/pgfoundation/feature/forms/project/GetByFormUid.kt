/*
 * Holds one form section record: its own uid, the project and form it belongs to, its status, its
 * assignee given as an id string plus a type, and who created, updated, completed or reopened it
 * and when.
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
 * Only the creation pair is non-null; each later who/when field is nullable on its own, so nothing
 * here forces a timestamp and its user to be set together.
 */
data class GetByFormUid(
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
