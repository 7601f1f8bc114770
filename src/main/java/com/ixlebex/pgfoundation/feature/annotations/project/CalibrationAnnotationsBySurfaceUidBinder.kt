/*
 * Binds the surface UID at index 0 for the calibration-annotations query, encoding it through the
 * surface adapter, or binding SQL NULL when it is absent.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class CalibrationAnnotationsBySurfaceUidBinder(
  private val query: PlacementQueries.CalibrationAnnotationsBySurfaceUidQuery<*>,
  private val queries: PlacementQueries
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.surfaceUid?.let { queries.PlacementAdapter.surfaceUidAdapter.encode(it) }
)
  }
}
