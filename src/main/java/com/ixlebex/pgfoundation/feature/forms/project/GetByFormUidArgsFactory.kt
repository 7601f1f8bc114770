/*
 * Builds a GetByFormUid from the fourteen values of one section row, passing them on unchanged and
 * in order. Its function type matches the mapper of GetByFormUidCursorMapper, so it can be used as
 * one.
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

internal object GetByFormUidArgsFactory : (
  FormSectionUid,
  ProjectUid,
  FormUid,
  DbEnum<FormSectionStatus>,
  String,
  DbEnum<FormAssigneeType>,
  AbsoluteDateTime,
  OxygenUid,
  AbsoluteDateTime?,
  OxygenUid?,
  OxygenUid?,
  AbsoluteDateTime?,
  OxygenUid?,
  AbsoluteDateTime?
) -> GetByFormUid {
  /**
   * The argument order must match GetByFormUid's constructor. Reordering arguments of the same
   * type, such as updated_by and last_completed_by, compiles but mixes up values. Unlike
   * created_at and created_by, the completed and reopened pairs give the actor first.
   */
  override fun invoke(
    uid: FormSectionUid,
    project_uid: ProjectUid,
    form_uid_: FormUid,
    status: DbEnum<FormSectionStatus>,
    assignee_id: String,
    assignee_type: DbEnum<FormAssigneeType>,
    created_at: AbsoluteDateTime,
    created_by: OxygenUid,
    updated_at: AbsoluteDateTime?,
    updated_by: OxygenUid?,
    last_completed_by: OxygenUid?,
    last_completed_at: AbsoluteDateTime?,
    last_reopened_by: OxygenUid?,
    last_reopened_at: AbsoluteDateTime?,
  ): GetByFormUid = GetByFormUid(
    uid,
    project_uid,
    form_uid_,
    status,
    assignee_id,
    assignee_type,
    created_at,
    created_by,
    updated_at,
    updated_by,
    last_completed_by,
    last_completed_at,
    last_reopened_by,
    last_reopened_at,
  )
}
