/*
 * Carries one annotation record as an immutable value, covering its creation, deletion and
 * publication state, its layer and surface links, and its positioning data.
 */
package com.ixlebex.pgfoundation.feature.annotations.models

import com.ixlebex.av2foundation.annotations.Placement3d
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.LayerUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Only uid, createdAt, createdBy, meta and type are non-null; equality and copy() cover every
 * field, so values differing in any field are unequal.
 */
data class Annotation(
    val uid: AnnotationUid,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val deleted: Boolean?,
    val deletedBy: String?,
    val layerUid: LayerUid?,
    val surfaceUid: SurfaceUid?,
    val meta: String,
    val z: Double?,
    val published: Boolean?,
    val type: String,
    val transform: Matrix?,
    val lock: String?,
    val boundEntityType: String?,
    val boundEntityId: String?,
    val sharedAnnotationUid: AnnotationUid?,
    val placement3d: Placement3d?
)
