/*
 * Holds one placement record as an immutable value. Its only behaviour is what a Kotlin data class
 * generates: equality, hashing, copy and component functions over the constructor properties.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.LayerUid
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Only uid, createdAt, createdBy, type and annotationUid are non-nullable, so callers must handle
 * null in the other eleven properties. deleted is a Boolean?, so it can be true, false or null,
 * and null is not the same as false.
 */
data class ByUid(
    val uid: PlacementUid,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val deleted: Boolean?,
    val deletedBy: String?,
    val layerUid: LayerUid?,
    val surfaceUid: SurfaceUid?,
    val COALESCE: String?,
    val z: Double?,
    val published: Boolean?,
    val type: String,
    val transform: Matrix?,
    val lock: String?,
    val boundEntityType: String?,
    val boundEntityId: String?,
    val annotationUid: AnnotationUid
)
