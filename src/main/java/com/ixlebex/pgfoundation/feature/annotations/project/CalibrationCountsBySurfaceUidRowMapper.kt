/*
 * Wraps the two counts in CalibrationCountsBySurfaceUid, with the first long as totalRows and the
 * second as totalDeleted.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

internal object CalibrationCountsBySurfaceUidRowMapper :
    (
        Long,
        Long,
      ) -> CalibrationCountsBySurfaceUid {
  override operator fun invoke(
      totalRows: Long,
      totalDeleted: Long,
  ): CalibrationCountsBySurfaceUid = CalibrationCountsBySurfaceUid(
      totalRows,
      totalDeleted,
  )
}
