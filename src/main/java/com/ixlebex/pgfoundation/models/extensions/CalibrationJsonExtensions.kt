/*
 * Converts a wire-format calibration into the stored Calibration, wrapping raw uids in typed uid
 * classes and turning distance and precision into JSON text.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.av2foundation.measurements.Rational
import com.ixlebex.pgfoundation.CalibrationUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.feature.annotations.project.Calibration
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.annotation.CalibrationJson
import kotlinx.serialization.encodeToString

/**
 * A null or empty distance becomes null; any other distance is wrapped in double quotes, so 12.5
 * is stored as "12.5", a JSON string literal. precision is serialized through PG_JSON as a
 * Rational, and the remaining fields pass through unchanged.
 */
fun CalibrationJson.toCalibration(): Calibration {
    return Calibration(
        uid = CalibrationUid(uid),
        createdAt = createdAt,
        createdBy = createdBy,
        deletedAt = deletedAt,
        deletedBy = deletedBy,
        displayUnits = displayUnits,
        distance = distance.takeIf { it?.isNotEmpty() == true }?.let { "\"$it\"" },
        distanceUnits = distanceUnits,
        precisionValue = PG_JSON.encodeToString<Rational>(precision),
        published = published,
        scale = scale,
        scaleUnits = scaleUnits,
        surfaceUid = SurfaceUid(surfaceUid),
        updatedAt = updatedAt,
        updatedBy = updatedBy,
    )
}
