/*
 * Converts one cursor row into a result of the caller's type R. Each of fourteen columns is read
 * by position as a string and decoded through the matching adapter on the queries'
 * FormSectionAdapter. The results are then handed to the mapper lambda in column order.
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

internal class GetByUidMapper<out R : Any>(
  private val mapper: (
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
  ) -> R,
  private val queries: FormsSectionQueries,
) : Function1<SqlCursor, R> {
  /**
   * Columns 0 to 7 must be non-null, since a null there throws from !!. Columns 8 to 13 are
   * optional: a null string skips decoding and passes null, so an adapter only ever sees a present
   * value.
   */
  public override operator fun invoke(cursor: SqlCursor): R = mapper(
      queries.FormSectionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      queries.FormSectionAdapter.project_uidAdapter.decode(cursor.getString(1)!!),
      queries.FormSectionAdapter.form_uidAdapter.decode(cursor.getString(2)!!),
      queries.FormSectionAdapter.statusAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4)!!,
      queries.FormSectionAdapter.assignee_typeAdapter.decode(cursor.getString(5)!!),
      queries.FormSectionAdapter.created_atAdapter.decode(cursor.getString(6)!!),
      queries.FormSectionAdapter.created_byAdapter.decode(cursor.getString(7)!!),
      cursor.getString(8)?.let {
          // For example, a row with null at column 8 reaches the mapper with updated_at as null,
          // and updated_atAdapter is never called.
          queries.FormSectionAdapter.updated_atAdapter.decode(it)
      },
      cursor.getString(9)?.let {
          queries.FormSectionAdapter.updated_byAdapter.decode(it)
      },
      cursor.getString(10)?.let {
          queries.FormSectionAdapter.last_completed_byAdapter.decode(it)
      },
      cursor.getString(11)?.let {
          queries.FormSectionAdapter.last_completed_atAdapter.decode(it)
      },
      cursor.getString(12)?.let {
          queries.FormSectionAdapter.last_reopened_byAdapter.decode(it)
      },
      cursor.getString(13)?.let {
          queries.FormSectionAdapter.last_reopened_atAdapter.decode(it)
      }
  )
}
