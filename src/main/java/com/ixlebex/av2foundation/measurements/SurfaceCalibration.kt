/*
 * Holds one surface's calibration record in one of two modes: two-point, with a distance and its
 * units, or "1 = scale", with a scale and its units. updateFromCalibration writes one mode's
 * fields and clears the other's, and getCalibration reads them back into a Calibration by matching
 * the stored rationals against the CalibrationScale and Precision entries. Every update returns a
 * copy and leaves the receiver unchanged.
 */
package com.ixlebex.av2foundation.measurements

import com.ixlebex.av2foundation.measurements.calibration.Calibration
import com.ixlebex.av2foundation.measurements.calibration.CalibrationScale
import com.ixlebex.av2foundation.measurements.calibration.Precision
import com.ixlebex.av2foundation.measurements.calibration.SetScaleCalibration
import com.ixlebex.av2foundation.measurements.calibration.TwoPointCalibration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SurfaceCalibration(
    val uid: String,
    @SerialName("created_at")
    val createdAt: String,
    @SerialName("created_by")
    val createdBy: String,
    @SerialName("deleted_at")
    val deletedAt: String?,
    @SerialName("deleted_by")
    val deletedBy: String?,
    @SerialName("display_units")
    val displayUnits: MeasurementDisplayUnitType,
    /**
     * If this is null, the calibration is in "1 = <scale>" mode. Otherwise it is in two-point.
     */
    @Serializable(with = RationalOrNullSerializer::class)
    val distance: Rational?,
    @SerialName("distance_units")
    val distanceUnits: MeasurementDistanceUnit?,
    val precision: Rational,
    val published: Boolean,
    /**
     * If this is null, the calibration is two-point. Otherwise it is in "1 = <scale>" mode.
     */
    @Serializable(with = RationalOrNullSerializer::class)
    val scale: Rational?,
    @SerialName("scale_units")
    val scaleUnits: MeasurementUnitSystem?,
    @SerialName("surface_uid")
    val surfaceUid: String,
    @SerialName("updated_at")
    val updatedAt: String,
    @SerialName("updated_by")
    val updatedBy: String,
) {
    fun updateUid(uid: String): SurfaceCalibration {
        return copy(uid = uid)
    }

    fun updateFromCalibration(newCalibration: Calibration): SurfaceCalibration {
        return when (newCalibration) {
            is TwoPointCalibration -> {
                // Nulling both scale fields makes isScaleCalibration false, so getCalibration
                // later takes the two-point branch.
                copy(
                    scale = null,
                    scaleUnits = null,
                    distance = newCalibration.caliperLength.value,
                    distanceUnits = newCalibration.displayUnitType.distanceUnit.canonicalUnit,
                    precision = newCalibration.precision.rational,
                    displayUnits = newCalibration.displayUnitType,
                )
            }

            is SetScaleCalibration -> {
                // Clearing the distance fields keeps the record in a single mode.
                copy(
                    scale = newCalibration.scale.rational,
                    scaleUnits = newCalibration.scale.unitSystem,
                    distance = null,
                    distanceUnits = null,
                    precision = newCalibration.precision.rational,
                    displayUnits = newCalibration.displayUnitType,
                )
            }
        }
    }

    fun updatePublished(published: Boolean): SurfaceCalibration {
        return copy(published = published)
    }

    /**
     * A half-filled pair, for example a distance without units, counts as neither mode.
     */
    fun isTwoPointCalibration(): Boolean = distance != null && distanceUnits != null

    fun isScaleCalibration(): Boolean = scale != null && scaleUnits != null

    /**
     * Scale is checked first, so a record with both pairs set reads as set-scale. Any record that
     * is not a scale calibration falls to the two-point branch, including one with neither pair
     * set.
     */
    fun getCalibration(): Calibration = when {
        isScaleCalibration() -> {
            // This check lets the compiler treat scale as non-null in the lookup below.
            checkNotNull(scale) { "unexpected null scale for scale calibration" }
            // The rational must equal an entry exactly; any other value, even if equivalent,
            // throws IllegalStateException.
            val calScale = CalibrationScale.entries.firstOrNull { it.rational == scale }
                ?: error("unsupported scale $scale")
            val precision = Precision.entries.firstOrNull { it.rational == this.precision }
                ?: error("unsupported precision ${this.precision}")
            SetScaleCalibration(
                scale = calScale,
                displayUnitType = displayUnits,
                precision = precision,
            )
        }

        else -> {
            // A record with neither mode filled fails here with IllegalStateException.
            checkNotNull(distance) { "unexpected null distance for two-points calibration" }
            checkNotNull(distanceUnits) { "unexpected null distanceUnits for two-points calibration" }
            // Precision uses the same exact-match lookup in both branches.
            val precision = Precision.entries.firstOrNull { it.rational == this.precision }
                ?: error("unsupported precision ${this.precision}")
            TwoPointCalibration(
                caliperLength = Length.from(value = distance, unit = distanceUnits.canonicalUnit),
                displayUnitType = displayUnits,
                precision = precision,
            )
        }
    }
}
