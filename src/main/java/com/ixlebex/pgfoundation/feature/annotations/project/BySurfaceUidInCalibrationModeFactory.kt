/*
 * Builds a BySurfaceUidInCalibrationMode value from the seventeen decoded values of one placement
 * row.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Matrix4
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.annotation.PlacementType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

import kotlin.jvm.functions.Function17

/**
 * It has the same seventeen parameter types, in the same order, as the mapper parameter of
 * BySurfaceUidInCalibrationModeCursorMapper, so the two can be combined into a
 * cursor-to-BySurfaceUidInCalibrationMode function.
 */
internal object BySurfaceUidInCalibrationModeFactory : Function17<PlacementUid, SurfaceUid?, AbsoluteDateTime, String,
    String?, Double?, Boolean?, String, Matrix?, String?, String?, AnnotationUid, String?, String?, Matrix4?, String?,
    DbEnum<PlacementType>?, BySurfaceUidInCalibrationMode>
{
    /**
     * Arguments are forwarded by position, with no conversion or checks, to the
     * BySurfaceUidInCalibrationMode constructor. A nullable input such as published stays null
     * rather than being defaulted.
     */
    override fun invoke(
        uid: PlacementUid,
        surfaceUid: SurfaceUid?,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        meta: String?,
        z: Double?,
        published: Boolean?,
        type: String,
        transform: Matrix?,
        boundEntityType: String?,
        boundEntityId: String?,
        annotationUid: AnnotationUid,
        objectId: String?,
        externalId: String?,
        transform3d: Matrix4?,
        viewerState: String?,
        placementType: DbEnum<PlacementType>?,
    ) = BySurfaceUidInCalibrationMode(uid, surfaceUid, createdAt, createdBy, meta, z, published, type, transform, boundEntityType, boundEntityId,
        annotationUid, objectId, externalId, transform3d, viewerState, placementType)
}
