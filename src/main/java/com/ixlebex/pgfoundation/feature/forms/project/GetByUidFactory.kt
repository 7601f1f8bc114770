/*
 * Builds a GetByUid value from fourteen decoded column values, forwarding every argument to its
 * constructor unchanged and in order. As a Function14 matching the lambda type in GetByUidMapper,
 * it can serve as that mapper's row conversion. Its parameter order must therefore stay in step
 * with the column order that mapper reads.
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

internal object GetByUidFactory :
    Function14<FormSectionUid, ProjectUid, FormUid, DbEnum<FormSectionStatus>, String,
                DbEnum<FormAssigneeType>, AbsoluteDateTime, OxygenUid, AbsoluteDateTime?, OxygenUid?, OxygenUid?,
                AbsoluteDateTime?, OxygenUid?, AbsoluteDateTime?, GetByUid> {
  /**
   * The identity, project, form, status, assignee and creation parameters are non-null. The
   * update, completion and reopen parameters are nullable, so rows with those columns empty still
   * produce a value.
   */
  public override operator fun invoke(
    uid: FormSectionUid,
    project_uid: ProjectUid,
    form_uid: FormUid,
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
    last_reopened_at: AbsoluteDateTime?
  ): GetByUid =
      GetByUid(
      uid,
  project_uid,
  form_uid,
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
  last_reopened_at
  )
}
