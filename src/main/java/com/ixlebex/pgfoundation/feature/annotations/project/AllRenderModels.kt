/*
 * Holds one flat row that puts a placement's own fields beside those of its annotation, such as
 * uid, bound entity and metadata-like strings, with no behaviour of its own.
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
 * All seventeen properties take part in the data class's equals, hashCode and copy; most are
 * nullable, so either transform, both, or neither may be present.
 */
data class AllRenderModels(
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
