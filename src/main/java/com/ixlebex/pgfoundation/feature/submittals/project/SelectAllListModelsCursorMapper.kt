/*
 * Turns one SqlCursor row into a value. It reads seven columns by position, decodes uid and
 * updatedAt through the adapters on queries, and passes all seven to the supplied mapper, for
 * example SelectAllListModelsRowFactory.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.SubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal class SelectAllListModelsCursorMapper(
  private val mapper: Function7<SubmittalPackageUid, String?, String?, String?, String?,
      AbsoluteDateTime, String, Any?>,
  private val queries: SubmittalPackageQueries,
) : Function1<SqlCursor, Any?> {
  /**
   * Columns 0, 5 and 6 are asserted with !!, so a SQL NULL there throws; indexes 0 to 6 must
   * follow the query's select order.
   */
  public override fun invoke(cursor: SqlCursor): Any? = mapper.invoke(
      queries.SubmittalPackageAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      queries.SubmittalPackageAdapter.updatedAtAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!,
  )
}
