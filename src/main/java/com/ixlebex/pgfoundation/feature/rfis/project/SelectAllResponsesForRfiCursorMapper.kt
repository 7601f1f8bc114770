/*
 * Reads one selectAllResponsesForRfi cursor row. Adapted columns are decoded, and the eleven
 * values go, in column order, to the generic mapper, whose parameters line up with
 * SelectAllResponsesForRfiRowMapper's.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function11

// Decodes one selectAllResponsesForRfi row through the query's column adapters and hands it to the mapper.
internal class SelectAllResponsesForRfiCursorMapper(
  private val mapper: Function11<
      Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?
      >,
  private val queries: RfiResponseQueries,
) : Function1<SqlCursor, Any?> {

  override fun invoke(cursor: SqlCursor): Any? {
    // Cursor indices are fixed to the select list. A null in columns 0 to 6 or 8 makes !! throw.
    // Nullable onBehalf (7), updatedBy (9) and updatedAt (10) skip their adapter and stay null.
    return mapper(
      queries.RfiResponseAdapter.uidAdapter.decode(cursor.getString(0)!!),
      queries.RfiResponseAdapter.rfiUidAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getBoolean(5)!!,
      queries.RfiResponseAdapter.createdByAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)?.let { queries.RfiResponseAdapter.onBehalfAdapter.decode(it) },
      queries.RfiResponseAdapter.createdAtAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9)?.let { queries.RfiResponseAdapter.updatedByAdapter.decode(it) },
      cursor.getString(10)?.let { queries.RfiResponseAdapter.updatedAtAdapter.decode(it) },
    )
  }
}
