/*
 * Turns one cursor row of the CorrThread selection into a caller-chosen value T. The sixteen
 * columns are read by index, in order. Columns that hold domain types go through the matching
 * adapter on queries.CorrThreadAdapter, and then all sixteen values reach the mapper positionally.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum

internal class CorrThreadQueriesSelectAll1<T : Any>(
  private val mapper: (CorrThreadUid, String?, String?, AbsoluteDateTime?, Boolean, List<DbEnum<CorrespondencePermittedActions>>, String?, String?, OxygenUid?, OxygenUid?, AbsoluteDateTime?, AbsoluteDateTime?, String, Boolean, String?, Int?) -> T,
  private val queries: CorrThreadQueries,
) : (SqlCursor) -> T {
  /**
   * A NULL in column 0, 4, 5, 12 or 13 throws NullPointerException at the force-unwrap. The other
   * nullable columns skip their adapter when null. Column 15 is read as a Long and decoded to Int?
   * by serialIdentifierAdapter.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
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
      cursor.getLong(15)?.let { queries.CorrThreadAdapter.serialIdentifierAdapter.decode(it) }
  )
}
