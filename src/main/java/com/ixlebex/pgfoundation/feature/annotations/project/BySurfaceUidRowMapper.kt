/*
 * Maps the fifteen values of a by-surface calibration row onto a Calibration, keeping the argument
 * order identical to the constructor's.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import com.ixlebex.pgfoundation.CalibrationUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * One instance is enough because it holds no state. Its signature fits the mapper parameter of
 * BySurfaceUidCursorMapper, which lets that cursor mapper produce Calibration values.
 */
internal object BySurfaceUidRowMapper :
    (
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
      ) -> Calibration {
  /**
   * Each parameter is forwarded as is, so any decoding or null handling has already happened in
   * the cursor mapper. selected arrives as a Boolean read from column 9.
   */
  override operator fun invoke(
      uid: CalibrationUid,
      createdAt: AbsoluteDateTime,
      createdBy: String,
      deletedAt: AbsoluteDateTime?,
      drawingNumber: String?,
      displayUnits: String,
      distanceAsMarkup: String?,
      icon: String?,
      precisionValue: String,
      selected: Boolean,
      serializedExtras: String?,
      softwareVersion: String?,
      surfaceUid: SurfaceUid,
      updatedAt: AbsoluteDateTime,
      updatedBy: String,
  ): Calibration =
      Calibration(
          uid,
          createdAt,
          createdBy,
          deletedAt,
          drawingNumber,
          displayUnits,
          distanceAsMarkup,
          icon,
          precisionValue,
          selected,
          serializedExtras,
          softwareVersion,
          surfaceUid,
          updatedAt,
          updatedBy,
      )
}
