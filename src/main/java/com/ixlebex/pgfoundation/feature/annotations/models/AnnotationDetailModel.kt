/*
 * Holds one stored annotation as an immutable value: who created it and whether and by whom it was
 * deleted, which project, layer and surface it belongs to, its meta, type, transform and z order,
 * its publish and lock state, an optional bound entity, its links, and an optional shared
 * annotation uid. Only uid, createdAt, createdBy, projectUid, meta, type, transform and links are
 * always present.
 */
package com.ixlebex.pgfoundation.feature.annotations.models

import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.Meta
import com.ixlebex.av2foundation.annotations.PgbsLink
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.LayerUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Generated equals and hashCode cover all eighteen properties, so two models differing only in
 * links order compare unequal.
 */
data class AnnotationDetailModel(
    val uid: AnnotationUid,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val deleted: Boolean?,
    val deletedBy: String?,
    val layerUid: LayerUid?,
    val projectUid: ProjectUid,
    val surfaceUid: SurfaceUid?,
    val meta: Meta,
    val z: Double?,
    val isPublished: Boolean?,
    val type: PgbsType,
    val transform: Matrix,
    val lock: String?,
    val boundEntityType: BoundEntityType?,
    val boundEntityId: String?,
    val links: List<PgbsLink>,
    val sharedAnnotationUid : AnnotationUid?
)
