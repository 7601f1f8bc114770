/*
 * Builds a draft annotation, either field by field or from a PgbsAnnotation combined with a
 * DraftingContext. In the second case the annotation supplies identity, binding, meta, z, publish
 * state, type, transform and creation time. The context supplies project, surface, sizes, user and
 * viewable info. The draft always starts with the lock string "unlocked" and no layer uid, and it
 * keeps the context's surface type only when it is one of the two ACC kinds.
 */
package com.ixlebex.pgfoundation.feature.annotations.models

import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.Meta
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.LayerUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.annotation.SurfaceType

/**
 * Unlike AnnotationDetailModel, surfaceUid is non-null here, so every draft names a surface.
 */
data class AnnotationDraftModel(
    val uid: AnnotationUid,
    val projectUid: ProjectUid,
    val surfaceUid: SurfaceUid,
    val surfaceType: SurfaceType?,
    val boundEntityType: BoundEntityType?,
    val boundEntityId: String?,
    val layerUid: LayerUid?,
    val surfaceWidth: Double?,
    val surfaceHeight: Double?,
    val layerWidth: Double?,
    val layerHeight: Double?,
    val meta: Meta,
    val z: Double?,
    val isPublished: Boolean?,
    val type: PgbsType,
    val transform: Matrix,
    val userId: String,
    val createdAt: AbsoluteDateTime,
    val lock: String?,
    val annotationViewableInfo: AnnotationViewableInfo?
) {

    /**
     * layerUid is always null even though layerWidth and layerHeight are copied from the context;
     * createdAt is rebuilt from annotation.createdAt.value as an AbsoluteDateTime.
     */
    constructor(annotation: PgbsAnnotation, draftingContext: DraftingContext) : this(
        uid = AnnotationUid(annotation.uid),
        projectUid = draftingContext.projectUid,
        surfaceUid = draftingContext.surfaceUid,
        surfaceType = filterSurfaceType(draftingContext.surfaceType),
        boundEntityType = annotation.boundEntityType,
        boundEntityId = annotation.boundEntityId,
        layerUid = null,
        surfaceWidth = draftingContext.surfaceWidth,
        surfaceHeight = draftingContext.surfaceHeight,
        layerWidth = draftingContext.layerWidth,
        layerHeight = draftingContext.layerHeight,
        meta = annotation.meta,
        z = annotation.z,
        isPublished = annotation.isPublished,
        type = annotation.type,
        transform = annotation.transform,
        userId = draftingContext.userId,
        createdAt = AbsoluteDateTime(annotation.createdAt.value),
        lock = "unlocked",
        annotationViewableInfo = draftingContext.annotationViewableInfo
    )

    companion object {
        // Returns its argument for ACC_SHEET or ACC_DOCUMENT and null for any other value, for
        // example ACC_SHEET gives ACC_SHEET while any non-ACC kind gives null; the null then
        // reaches the nullable surfaceType field.
        fun filterSurfaceType(surfaceType: SurfaceType): SurfaceType? {
            return when (surfaceType) {
                SurfaceType.ACC_SHEET,
                SurfaceType.ACC_DOCUMENT -> surfaceType
                else -> null
            }
        }

    }
}
