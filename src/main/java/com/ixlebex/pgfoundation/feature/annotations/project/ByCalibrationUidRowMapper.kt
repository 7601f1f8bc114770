/*
 * Builds a Calibration from the fifteen decoded column values, passing each one unchanged and in
 * the same order to the constructor.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import com.ixlebex.pgfoundation.CalibrationUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Its function type matches the mapper parameter of ByCalibrationUidCursorMapper, so this single
 * stateless instance can be given there to make the cursor yield Calibration objects.
 */
internal object ByCalibrationUidRowMapper :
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
   * No checks or defaults are applied, so a null deletedAt, for example, yields a Calibration
   * whose deletedAt is null.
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
