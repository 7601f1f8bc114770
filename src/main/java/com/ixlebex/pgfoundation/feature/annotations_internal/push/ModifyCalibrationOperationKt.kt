/*
 * Converts a public CalibrationUpdateModel into the CalibrationValue used by
 * ModifyCalibrationOperation. Units and precision use the same JSON encoding and quote stripping
 * as fetchCurrentValue.
 */
@file:JvmName("ModifyCalibrationOperationKt")

package com.ixlebex.pgfoundation.feature.annotations_internal.push

import com.ixlebex.pgfoundation.feature.annotations.models.CalibrationUpdateModel
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.encodeToString

internal fun CalibrationUpdateModel.toCalibrationValue(): CalibrationValue {
    // Unlike fetchCurrentValue, scale, surfaceUid and updatedAt are copied through without
    // conversion.
    return CalibrationValue(
        published = this.published,
        displayUnits = PG_JSON.encodeToString(this.displayUnits).removeSurrounding("\""),
        distance = this.distance?.let { PG_JSON.encodeToString(it) },
        distanceUnits = this.distanceUnits?.let { PG_JSON.encodeToString(it).removeSurrounding("\"") },
        precision = PG_JSON.encodeToString(this.precision),
        scale = this.scale,
        scaleUnits = this.scaleUnits?.let { PG_JSON.encodeToString(it).removeSurrounding("\"") },
        surfaceUid = this.surfaceUid,
        updatedAt = this.updatedAt,
        updatedBy = this.updatedBy,
    )
}
