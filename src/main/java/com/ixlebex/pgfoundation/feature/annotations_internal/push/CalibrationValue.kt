/*
 * Holds one calibration record for a surface as a kotlinx.serialization data class, mapped to
 * snake_case JSON keys.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.push

import com.ixlebex.pgfoundation.SurfaceUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if displayUnits, precision, surfaceUid, updatedAt or updatedBy is absent; any
 * other missing field defaults to null.
 */
@Serializable
data class CalibrationValue(
    val published: Boolean? = null,
    @SerialName("display_units")
    val displayUnits: String,
    val distance: String? = null,
    @SerialName("distance_units")
    val distanceUnits: String? = null,
    val precision: String,
    val scale: String? = null,
    @SerialName("scale_units")
    val scaleUnits: String? = null,
    @SerialName("surface_uid")
    val surfaceUid: SurfaceUid,
    @SerialName("updated_at")
    val updatedAt: Long,
    @SerialName("updated_by")
    val updatedBy: String
)
