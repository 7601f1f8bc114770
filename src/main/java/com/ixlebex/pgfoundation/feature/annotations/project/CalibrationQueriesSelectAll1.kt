/*
 * Turns one fifteen-column cursor row into a caller-chosen value. It reads columns 0 to 14 in
 * order and hands them to the mapper. The uid, the three timestamps and the surface uid are
 * decoded through the queries' adapters.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.CalibrationUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal class CalibrationQueriesSelectAll1<out T : Any>(
  private val mapper: Function15<CalibrationUid, AbsoluteDateTime, String, AbsoluteDateTime?, String?, String, String?, String?, String, Boolean, String?, String?, SurfaceUid, AbsoluteDateTime, String, T>,
  private val queries: CalibrationQueries
) : Function1<SqlCursor, T> {
  public override operator fun invoke(cursor: SqlCursor): T  {
    // Columns 0, 1, 2, 5, 8, 9, 12, 13 and 14 are asserted non-null with !!, so a null there
    // throws NullPointerException. Columns 4, 6, 7, 10 and 11 pass through as possibly null.
    // Column 3 goes through the deletedAt adapter only when it is present.
    return mapper.invoke(
    	queries.CalibrationAdapter.uidAdapter.decode(cursor.getString(0)!!),
    	queries.CalibrationAdapter.createdAtAdapter.decode(cursor.getString(1)!!),
    	cursor.getString(2)!!,
    	cursor.getString(3)?.let { queries.CalibrationAdapter.deletedAtAdapter.decode(it) },
    	cursor.getString(4),
    	cursor.getString(5)!!,
    	cursor.getString(6),
    	cursor.getString(7),
    	cursor.getString(8)!!,
    	cursor.getBoolean(9)!!,
    	cursor.getString(10),
    	cursor.getString(11),
    	queries.CalibrationAdapter.surfaceUidAdapter.decode(cursor.getString(12)!!),
    	queries.CalibrationAdapter.updatedAtAdapter.decode(cursor.getString(13)!!),
    	cursor.getString(14)!!
    )
  }
}
