package com.ixlebex.pgfoundation.feature.annotations_internal.models

import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationDraftModel
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationUtility

/**
 * Transform the minimum required information to transform an AnnotationDraftModel into an
 * AnnotationCreatable
 */
fun AnnotationDraftModel.toAnnotationCreatable(): AnnotationCreatable {
    // This differs from the detail-model conversion in three ways. Drafts are explicitly not
    // marked for deletion, z passes through with no 1.0 default, and the creator comes from
    // userId. The unnamed null fills the slot after deleted by position.
    return AnnotationCreatable(
        uid = uid,
        surfaceUid = surfaceUid,
        layerUid = layerUid,
        published = isPublished,
        meta = AnnotationUtility.metaJsonFromMeta(type, meta),
        z = z,
        type = type,
        transform = transform,
        lock = lock,
        createdAt = createdAt,
        createdBy = userId,
        deleted = false,
        null,
        boundEntityId = boundEntityId,
        boundEntityType = boundEntityType,
        surfaceWidth = surfaceWidth,
        surfaceHeight = surfaceHeight,
        layerWidth = layerWidth,
        layerHeight = layerHeight,
        annotationViewableInfo = annotationViewableInfo
        )
}
