/*
 * Converts surface calibrations to and from a parcelable form by copying each field in order,
 * writing the Rational distance, precision and scale as strings on the way out and parsing them
 * back on the way in. Parsing goes through tryConvertRational, which throws when a string cannot
 * be read.
 */
package com.ixlebex.android.annotations.calibration.utils

import com.ixlebex.android.annotations.calibration.domain.ParcelableSurfaceCalibration
import com.ixlebex.av2foundation.measurements.Rational
import com.ixlebex.av2foundation.measurements.SurfaceCalibration

class SurfaceCalibrationMapper {

    fun toParcelableSurfaceCalibration(
        surfaceCalibration: SurfaceCalibration?
    ): ParcelableSurfaceCalibration? {
        // A null calibration maps to null; otherwise distance and scale stay null when absent,
        // while precision is always converted.
        return surfaceCalibration?.let {
            ParcelableSurfaceCalibration(
                surfaceCalibration.uid,
                surfaceCalibration.createdAt,
                surfaceCalibration.createdBy,
                surfaceCalibration.deletedAt,
                surfaceCalibration.deletedBy,
                surfaceCalibration.displayUnits,
                surfaceCalibration.distance?.toString(),
                surfaceCalibration.distanceUnits,
                surfaceCalibration.precision.toString(),
                surfaceCalibration.published,
                surfaceCalibration.scale?.toString(),
                surfaceCalibration.scaleUnits,
                surfaceCalibration.surfaceUid,
                surfaceCalibration.updatedAt,
                surfaceCalibration.updatedBy
            )
        }
    }

    /**
     * Distance and scale are parsed only when present; precision is required, so an unparseable
     * value in any of the three throws IllegalArgumentException from tryConvertRational.
     */
    fun toSurfaceCalibration(parcelableSurfaceCalibration: ParcelableSurfaceCalibration): SurfaceCalibration {
        return SurfaceCalibration(
            parcelableSurfaceCalibration.uid,
            parcelableSurfaceCalibration.createdAt,
            parcelableSurfaceCalibration.createdBy,
            parcelableSurfaceCalibration.deletedAt,
            parcelableSurfaceCalibration.deletedBy,
            parcelableSurfaceCalibration.displayUnits,
            parcelableSurfaceCalibration.distance?.let { tryConvertRational(it) },
            parcelableSurfaceCalibration.distanceUnits,
            tryConvertRational(parcelableSurfaceCalibration.precision),
            parcelableSurfaceCalibration.published,
            parcelableSurfaceCalibration.scale?.let { tryConvertRational(it) },
            parcelableSurfaceCalibration.scaleUnits,
            parcelableSurfaceCalibration.surfaceUid,
            parcelableSurfaceCalibration.updatedAt,
            parcelableSurfaceCalibration.updatedBy
        )
    }
}

/**
 * Chooses the parser by whether a slash is present: "3/4" goes to the mixed-number parser and
 * "0.25" to the decimal one; a null result from either becomes an exception.
 */
fun tryConvertRational(value: String): Rational =
    if ("/" in value) {
        Rational.parseFromMixedNumber(value)
    } else {
        Rational.parseFromDecimal(value)
    } ?: throw IllegalArgumentException("Failed to parse $value to a Rational")
