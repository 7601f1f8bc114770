package com.ixlebex.pgfoundation.feature.annotations_internal.push

import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.domain.models.annotation.SurfaceType
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload

/**
 * Builds the body of a modify request from the changed fields; fields left null stay out of the
 * update. The layer info is filled the same way as for a new annotation, with ACC_SHEET when the
 * viewable info has no surface type.
 */
internal fun AnnotationFieldValue.annotationBodyFrom(
    syncTokens: List<SyncStatusRequestPayload>?
): ModifyAnnotationRequest.AnnotationBody = ModifyAnnotationRequest.AnnotationBody(
    uid = uid?.let { AnnotationUid(it) },
    meta = metadata,
    placement = ModifyAnnotationRequest.PlacementBody(
        published = isPublished,
        transform = transform?.let { Matrix.toList(it) },
        layerInfo = ModifyAnnotationRequest.LayerInfoBody(
            surfaceUid = surfaceUid,
            surfaceType = annotationViewableInfo?.surfaceType?.type ?: SurfaceType.ACC_SHEET.type,
            surfaceHeight = surfaceHeight,
            surfaceWidth = surfaceWidth,
            layerHeight = layerHeight,
            layerWidth = layerWidth,
            baseEntityUid = annotationViewableInfo?.baseEntityUid,
            viewableGuid = annotationViewableInfo?.viewableGuid,
            viewableId = annotationViewableInfo?.viewableId,
            viewableName = annotationViewableInfo?.viewableName,
        )
    ),
    type = type,
    version = 0,
    syncTokens = syncTokens
)
