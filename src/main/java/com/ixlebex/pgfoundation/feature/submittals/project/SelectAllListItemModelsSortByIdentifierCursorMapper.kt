/*
 * Reads 17 columns of one cursor row, in the same order and with the same adapters as
 * SelectAllListItemModelsCursorMapper, and hands the decoded values to a Function17 that builds
 * the row model.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.Function17

internal class SelectAllListItemModelsSortByIdentifierCursorMapper(
  private val mapper: `Function17`<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?,
      Any?, Any?, Any?, Any?, Any?, Any?, Any>,
  private val queries: GGSubmittalItemQueries
) : (SqlCursor) -> Any {
  /**
   * Non-null columns 0, 2, 5, 6 and 9 use !!, so a null in any of them throws a
   * NullPointerException. Identifier and package identifier come from Long columns and are decoded
   * before they reach the mapper.
   */
  override fun invoke(cursor: SqlCursor): Any = mapper.invoke(
      queries.GGSubmittalItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { queries.GGSubmittalItemAdapter.packageUidAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4)?.let { queries.GGSubmittalItemAdapter.dueDateAdapter.decode(it) },
      queries.GGSubmittalItemAdapter.identifierAdapter.decode(cursor.getLong(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9)!!,
      cursor.getString(10),
      cursor.getLong(11)?.let {
        queries.GGSubmittalItemAdapter.packageIdentifierAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16)
  )
}
