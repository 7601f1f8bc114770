/*
 * Builds a Calibration from fifteen column values by passing them to its constructor in the order
 * they arrive. Its parameter types match the mapper that CalibrationQueriesSelectAll1 expects, so
 * it can be given there to turn each row into a Calibration.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import com.ixlebex.pgfoundation.CalibrationUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal object CalibrationQueriesSelectAll2 : Function15<CalibrationUid, AbsoluteDateTime, String, AbsoluteDateTime?, String?, String, String?, String?, String, Boolean, String?, String?, SurfaceUid, AbsoluteDateTime, String, Calibration> {
  /**
   * Arguments are positional, so reordering this list or the constructor's would silently swap
   * same-typed values such as createdBy and displayUnits.
   */
  public override operator fun invoke(
    uid: CalibrationUid,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    deletedAt: AbsoluteDateTime?,
    deletedBy: String?,
    displayUnits: String,
    distance: String?,
    distanceUnits: String?,
    precisionValue: String,
    published: Boolean,
    extra1: String?,
    extra2: String?,
    surfaceUid: SurfaceUid,
    updatedAt: AbsoluteDateTime,
    updatedBy: String
  ): Calibration = Calibration(
    uid,
    createdAt,
    createdBy,
    deletedAt,
    deletedBy,
    displayUnits,
    distance,
    distanceUnits,
    precisionValue,
    published,
    extra1,
    extra2,
    surfaceUid,
    updatedAt,
    updatedBy
  )
}
