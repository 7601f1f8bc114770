/*
 * Holds one placement record linked to an annotation, with the same seventeen fields, names and
 * nullability as BySurfaceUidInCalibrationMode, as an immutable value with no behaviour.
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

/**
 * Although its fields match BySurfaceUidInCalibrationMode, it is a separate type: an instance of
 * one is never equal to the other, and moving between them needs a field-by-field copy.
 */
data class BySurfaceUidInIssuesMode(
    val uid: PlacementUid,
    val surfaceUid: SurfaceUid?,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val COALESCE: String?,
    val z: Double?,
    val published: Boolean?,
    val type: String,
    val transform: Matrix?,
    val boundEntityType: String?,
    val boundEntityId: String?,
    val annotationUid: AnnotationUid,
    val objectId: String?,
    val externalId: String?,
    val transform3d: Matrix4?,
    val viewerState: String?,
    val placementType: DbEnum<PlacementType>?
)
