/*
 * Converts a wire-format PlacementJson into the Placement model. It wraps the raw ids in their
 * typed uid classes and re-encodes the free-form meta and viewerState objects as JSON strings with
 * PG_JSON. It picks a 2D or a 3D transform by the length of the transform list.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Matrix4
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.LayerUid
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.feature.annotations.project.Placement
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.utility.toDbEnum
import com.ixlebex.pgfoundation.wire_internal.models.annotation.PlacementJson
import kotlinx.serialization.encodeToString

fun PlacementJson.toPlacement(): Placement {
    // A null meta or viewerState stays null instead of being serialized into a string.
    val metaString = meta?.let { PG_JSON.encodeToString(it) }
    val viewerStateString = viewerState?.let { PG_JSON.encodeToString(it) }
    // Only the list length picks the matrix type: 6 values fill transform and 12 fill transform3d.
    // Any other length, including an empty list, leaves both null.
    val transformMatrix = if (transform.size == 6) { Matrix.fromList(transform) } else { null }
    val transform4 = if (transform.size == 12) { Matrix4.fromList(transform) } else { null }

    return Placement(
        uid = PlacementUid(uid),
        annotationUid = AnnotationUid(annotationUid),
        createdAt = createdAt,
        createdBy = createdBy,
        deleted = deleted,
        deletedBy = deletedBy,
        layerUid = LayerUid(layerUid),
        surfaceUid = SurfaceUid(surfaceUid),
        metadata = metaString,
        z = z,
        published = published,
        transform = transformMatrix,
        lock = lock,
        type = type?.toDbEnum(),
        objectId = objectId,
        externalId = externalId,
        transform3d = transform4,
        viewerState = viewerStateString,
    )
}
