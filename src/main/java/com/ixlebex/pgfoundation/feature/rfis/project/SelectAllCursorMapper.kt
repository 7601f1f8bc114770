/*
 * Reads one selectAll cursor row. Id and date-time columns are decoded through adapters, and the
 * eleven results go, in column order, to the generic mapper, whose parameters line up with
 * SelectAllRowMapper's.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function11

// Decodes one selectAll row through the query's column adapters and hands it to the mapper.
internal class SelectAllCursorMapper(
  private val mapper: Function11<
      Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?
      >,
  private val queries: RfiResponseQueries,
) : Function1<SqlCursor, Any?> {

  override fun invoke(cursor: SqlCursor): Any? {
    // Indices 0 to 10 must match the select list. Required columns use !! and throw on a null.
    // Columns 7, 9 and 10 call their adapter only when non-null, otherwise null reaches the
    // mapper. Columns 2 to 5 pass through raw.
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
