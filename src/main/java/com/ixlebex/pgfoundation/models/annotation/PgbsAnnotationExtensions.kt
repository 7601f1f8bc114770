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
    // The unnamed null is the second parameter. It has to stay in that position among the named
    // arguments.
    return AnnotationRenderModel(
        uid = AnnotationUid(this.uid),
        null,
        createdAt = AbsoluteDateTime(this.createdAt.value),
        createdBy = this.createdBy,
        meta = this.meta,
        z = this.z,
        isPublished = this.isPublished,
        transform = this.transform,
        annotationType = this.type,
        boundEntityType = this.boundEntityType,
        boundEntityID = this.boundEntityId,
        links = this.links,
        lastRevision = null,
        placementType = if (placement3d != null) {
            // A 3D placement is chosen only when placement3d exists. Otherwise the viewer ids and
            // the opaque JSON are all null.
            PlacementType.PLACEMENT_3D
        } else {
            PlacementType.PLACEMENT_2D
        },
        viewType = null,
        pdfViewerObjectId = placement3d?.objectId,
        pdfViewerExternalId = placement3d?.externalId,
        placement3dAsOpaqueJson = placement3d?.viewerState
    )
}
