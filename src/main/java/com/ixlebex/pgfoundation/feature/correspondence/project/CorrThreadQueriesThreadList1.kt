/*
 * Maps a 23-column thread-list row to T through an untyped FunctionN mapper. Columns 0–15 are
 * decoded exactly as in the CorrThread row reader. Columns 16–22 add further values, and column 20
 * is decoded with CorrMessageAdapter.sentAtAdapter.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

internal class CorrThreadQueriesThreadList1<T : Any>(
  private val mapper: FunctionN<T>,
  private val queries: CorrThreadQueries,
) : (SqlCursor) -> T {
  /**
   * FunctionN.invoke takes vararg Any?, so the compiler checks neither the count nor the types
   * here, and the receiving mapper has to cast each slot. Column 16 is force-unwrapped, while
   * column 21 stays a nullable Long.
   */
  override fun invoke(cursor: SqlCursor): T = mapper.invoke(
      queries.CorrThreadAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3)?.let { queries.CorrThreadAdapter.dueDateAdapter.decode(it) },
      cursor.getBoolean(4)!!,
      queries.CorrThreadAdapter.permittedActionsAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)?.let { queries.CorrThreadAdapter.createdByAdapter.decode(it) },
      cursor.getString(9)?.let { queries.CorrThreadAdapter.updatedByAdapter.decode(it) },
      cursor.getString(10)?.let { queries.CorrThreadAdapter.createdAtAdapter.decode(it) },
      cursor.getString(11)?.let { queries.CorrThreadAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(12)!!,
      cursor.getBoolean(13)!!,
      cursor.getString(14),
      cursor.getLong(15)?.let { queries.CorrThreadAdapter.serialIdentifierAdapter.decode(it) },
      cursor.getLong(16)!!,
      cursor.getString(17),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20)?.let { queries.CorrMessageAdapter.sentAtAdapter.decode(it) },
      cursor.getLong(21),
      cursor.getString(22)
  )
}
