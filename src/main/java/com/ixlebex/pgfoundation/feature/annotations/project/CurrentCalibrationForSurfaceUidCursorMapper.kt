/*
 * Decodes one row of the current-calibration query by position and hands the fifteen values to
 * mapper, which decides what T to build from them.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.CalibrationUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Holding queries gives access to CalibrationAdapter, whose uid, createdAt, deletedAt, surfaceUid
 * and updatedAt adapters decode the stored strings.
 */
internal class CurrentCalibrationForSurfaceUidCursorMapper<out T : Any>(
  private val mapper: (
    CalibrationUid,
    AbsoluteDateTime,
    String,
    AbsoluteDateTime?,
    String?,
    String,
    String?,
    String?,
    String,
    Boolean,
    String?,
    String?,
    SurfaceUid,
    AbsoluteDateTime,
    String,
  ) -> T,
  private val queries: CalibrationQueries,
) : (SqlCursor) -> T {
  /**
   * The column order is fixed here, so reordering the query's select list breaks the mapping. A
   * null in the uid, createdAt, surfaceUid or updatedAt column throws NullPointerException before
   * decoding.
   */
  override fun invoke(cursor: SqlCursor): T =
    mapper(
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
        cursor.getString(14)!!,
    )
}
