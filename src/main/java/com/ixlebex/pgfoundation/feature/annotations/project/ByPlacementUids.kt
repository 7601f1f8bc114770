/*
 * Holds one placement record as an immutable value: its identifiers, creation time and author,
 * display fields, an optional 2D and 3D transform, and an optional binding to another entity.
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
 * As a data class, its equals, hashCode, toString and copy cover all seventeen properties; only
 * uid, createdAt, createdBy, type and annotationUid are non-null, so every other field may be
 * absent.
 */
data class ByPlacementUids(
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
