/*
 * Converts the decoded values of a current-calibration row into a Calibration by calling its
 * constructor with them in the order received.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import com.ixlebex.pgfoundation.CalibrationUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Having no fields, one instance serves every call. Its fifteen-parameter type is the same one
 * that CurrentCalibrationForSurfaceUidCursorMapper expects for mapper.
 */
internal object CurrentCalibrationForSurfaceUidRowMapper :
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
   * Nullable inputs such as deletedAt, drawingNumber and icon stay null in the result, and nothing
   * is validated or converted at this step.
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
