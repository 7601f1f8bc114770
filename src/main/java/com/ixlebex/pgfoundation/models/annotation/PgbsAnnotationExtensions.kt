package com.ixlebex.pgfoundation.models.annotation

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.annotation.PlacementType
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationRenderModel

/**
 * Converts a [PgbsAnnotation] to a model used to render the annotation.
 */
fun PgbsAnnotation.toRenderModel(): AnnotationRenderModel {
    // Read once, so the placement type and the three viewer fields below all come from the same
    // value.
    val placement3d = this.placement3d
    // No surface uid: a PgbsAnnotation carries none.
    return AnnotationRenderModel(
        uid = AnnotationUid(this.uid),
        surfaceUid = null,
        createdAt = AbsoluteDateTime(this.createdAt.value),
        createdBy = this.createdBy,
        meta = this.meta,
        z = this.z,
        published = this.isPublished,
        type = this.type,
        transform = this.transform,
        boundEntityType = this.boundEntityType,
        boundEntityId = this.boundEntityId,
        links = this.links,
        sharedAnnotationUid = null,
        placementType = if (placement3d != null) {
            // A 3D placement is chosen only when placement3d exists. Otherwise the viewer ids and
            // the viewer state are all null.
            PlacementType.PLACEMENT_3D
        } else {
            PlacementType.PLACEMENT_2D
        },
        transform3d = null,
        objectId = placement3d?.objectId,
        externalId = placement3d?.externalId,
        viewerState = placement3d?.viewerState
    )
}
