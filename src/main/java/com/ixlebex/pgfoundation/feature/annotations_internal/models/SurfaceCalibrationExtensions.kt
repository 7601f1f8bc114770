package com.ixlebex.pgfoundation.feature.annotations_internal.models

import com.ixlebex.av2foundation.measurements.SurfaceCalibration
import com.ixlebex.pgfoundation.CalibrationUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationViewableInfo
import com.ixlebex.pgfoundation.feature.annotations_internal.push.CalibrationCreatable

/**
 * Transform [SurfaceCalibration] into [CalibrationCreatable] while attempting to be losseless
 */
fun SurfaceCalibration.toCalibrationCreateable(
    viewableInfo: AnnotationViewableInfo? = null
) = CalibrationCreatable(
    uid = CalibrationUid(uid),
    createdAt = AbsoluteDateTime(isoInstant = this.createdAt),
    createdBy = this.createdBy,
    deletedAt = deletedAt?.let { AbsoluteDateTime(isoInstant = it) },
    deletedBy = deletedBy,
    displayUnits = displayUnits,
    distance = distance,
    distanceUnits = distanceUnits,
    precision = precision,
    published = published,
    scale = scale,
    scaleUnits = scaleUnits,
    surfaceUid = SurfaceUid(surfaceUid),
    updatedAt = AbsoluteDateTime(isoInstant = this.updatedAt),
    updatedBy = updatedBy,
    viewableInfo
)
