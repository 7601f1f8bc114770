/*
 * Maps one cursor row to T by decoding column 0 into a FormTemplateUid and passing it to mapper
 * with the name, count and flag columns.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.FormTemplateUid

internal class GetNamesByFormFolderUidAndTemplateStatusWithInstancesCountCursorMapper<T : Any>(
  private val mapper: Function4<FormTemplateUid, String, Long, Boolean, T>,
    private val queries: FormTemplateQueries
) : Function1<SqlCursor, T> {
  /**
   * Every column is forced with !!, so any NULL throws NullPointerException.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
    queries.FormTemplateAdapter.uidAdapter.decode(cursor.getString(0)!!),
    cursor.getString(1)!!,
    cursor.getLong(2)!!,
    cursor.getBoolean(3)!!
  )
}
