/*
 * Turns a cursor row into a caller-chosen result by reading two integer columns by index and
 * passing them to mapper.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlCursor

internal class AnnotationCountsBySurfaceUidCursorMapper<R : Any>(
    private val mapper: (
        surfaceUid: Long,
        count: Long
    ) -> R
) : Function1<SqlCursor, R> {
    public override operator fun invoke(cursor: SqlCursor): R {
      // Both columns are required, so a null in either throws at its !!.
      val surfaceUid = cursor.getLong(0)!!
      val count = cursor.getLong(1)!!
      return mapper(
        surfaceUid,
        count
      )
    }
  }
