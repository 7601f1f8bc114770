/*
 * Holds an annotation's stored fields, many of them nullable, and turns them into a PgbsAnnotation
 * through toPgbsAnnotation, which fills every missing value with a default. The optional 3D fields
 * (transform3d, objectId, externalId, viewerState) only reach the output together, as one
 * Placement3d.
 */
package com.ixlebex.pgfoundation.feature.annotations.models

import com.ixlebex.av2foundation.Timestamp
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.Meta
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsLink
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.annotations.Placement3d
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Matrix4
import com.ixlebex.av2foundation.measurements.CalibrationContext
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.measurements.UncalibratedContext
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.annotation.PlacementType

data class AnnotationRenderModel(
    val uid: AnnotationUid,
    val surfaceUid: SurfaceUid?,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val meta: Meta,
    val z: Double?,
    val published: Boolean?,
    val type: PgbsType,
    val transform: Matrix?,
    val boundEntityType: BoundEntityType?,
    val boundEntityId: String?,
    val links: List<PgbsLink>,
    val sharedAnnotationUid: AnnotationUid?,
    val placementType: PlacementType?,
    val transform3d: Matrix4?,
    val objectId: String?,
    val externalId: String?,
    val viewerState: String?
) {
    /**
     * Both contexts are optional: a null surface context becomes SurfaceContext.defaultContext and
     * a null calibration context becomes UncalibratedContext.
     */
    fun toPgbsAnnotation(
        surfaceContext: SurfaceContext? = null,
        calibrationContext: CalibrationContext? = null
    ): PgbsAnnotation {
        // A null 2D transform becomes the identity matrix, so an annotation with no stored
        // transform is placed without any transformation.
        val position = transform ?: Matrix.identity()
        // This local shadows the nullable property; a missing z is treated as 0.0.
        val z = z ?: 0.0
        // The model has no update fields, so updatedBy and updatedAt repeat the creation values. A
        // null published flag counts as false. Placement3d is built only when transform3d is
        // non-null; otherwise objectId, externalId and viewerState are dropped.
        return PgbsAnnotation(
            transform = position,
            z = z,
            uid = uid.uidString,
            meta = meta,
            type = type,
            isPublished = published ?: false,
            createdBy = createdBy,
            createdAt = Timestamp(createdAt.unixMillis()),
            updatedBy = createdBy,
            updatedAt = Timestamp(createdAt.unixMillis()),
            surfaceContext = surfaceContext ?: SurfaceContext.defaultContext,
            calibrationContext = calibrationContext ?: UncalibratedContext,
            boundEntityType = boundEntityType,
            boundEntityId = boundEntityId,
            links = links,
            placement3d = transform3d?.let { matrix ->
                Placement3d(location = Matrix4.toVector3(matrix), objectId = objectId, externalId = externalId, viewerState = viewerState)
            }
        )
    }
}
