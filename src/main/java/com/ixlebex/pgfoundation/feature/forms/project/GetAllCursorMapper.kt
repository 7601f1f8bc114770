/*
 * Converts one cursor row of the full form-section query into a caller-chosen T. Each column from
 * index 0 to 13 is read as a string and handed to mapper in that position. Every column except
 * assignee_id at index 4 is first decoded by its matching FormSectionAdapter adapter. The query's
 * select order therefore fixes what each index means.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus

internal class GetAllCursorMapper<T : Any>(
  private val mapper: (FormSectionUid, ProjectUid, FormUid, DbEnum<FormSectionStatus>, String, DbEnum<FormAssigneeType>, AbsoluteDateTime, OxygenUid, AbsoluteDateTime?, OxygenUid?, OxygenUid?, AbsoluteDateTime?, OxygenUid?, AbsoluteDateTime?) -> T,
  private val queries: FormsSectionQueries,
) : Function1<SqlCursor, T> {
  /**
   * Columns 0 to 7 are required, and a null there throws at !!. Columns 8 to 13 may be null: ?.let
   * skips decode and passes null on. Index 10 is last_completed_by and index 11 is
   * last_completed_at, unlike created_at at 6 followed by created_by at 7.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
    queries.FormSectionAdapter.uidAdapter.decode(cursor.getString(0)!!),
    queries.FormSectionAdapter.project_uidAdapter.decode(cursor.getString(1)!!),
    queries.FormSectionAdapter.form_uidAdapter.decode(cursor.getString(2)!!),
    queries.FormSectionAdapter.statusAdapter.decode(cursor.getString(3)!!),
    cursor.getString(4)!!,
    queries.FormSectionAdapter.assignee_typeAdapter.decode(cursor.getString(5)!!),
    queries.FormSectionAdapter.created_atAdapter.decode(cursor.getString(6)!!),
    queries.FormSectionAdapter.created_byAdapter.decode(cursor.getString(7)!!),
    cursor.getString(8)?.let { queries.FormSectionAdapter.updated_atAdapter.decode(it) },
    cursor.getString(9)?.let { queries.FormSectionAdapter.updated_byAdapter.decode(it) },
    cursor.getString(10)?.let { queries.FormSectionAdapter.last_completed_byAdapter.decode(it) },
    cursor.getString(11)?.let { queries.FormSectionAdapter.last_completed_atAdapter.decode(it) },
    cursor.getString(12)?.let { queries.FormSectionAdapter.last_reopened_byAdapter.decode(it) },
    cursor.getString(13)?.let { queries.FormSectionAdapter.last_reopened_atAdapter.decode(it) },
  )
}
