/*
 * Projects annotations that have a 3D placement into screen space and repairs 3D placements whose
 * stored viewer state marks them as faulty. project3dAnnotations runs each placement through
 * fixLegacyMarkupPlacement and then through the screen context's projection function. The fix
 * parses the viewer-state JSON and uses is3dFaultyMarkup to check for a perspective or unset
 * projection with a zero global offset. It then shifts the location by the model center and
 * records that center as the global offset. getGlobalOffsetFromPlacement3d reads that offset back,
 * with zero as the default.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.DEFAULT_JSON_CONFIG
import com.ixlebex.av2foundation.geometry.DVector3
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector3
import com.ixlebex.av2foundation.measurements.ScreenContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Projects the 3D annotations of this set to screen coordinates using the provided screen context.
 * Annotations without a 3D placement are kept as they are.
 */
fun AnnotationSet.project3dAnnotations(screenContext: ScreenContext): AnnotationSet {
    val annotations = mutableListOf<PgbsAnnotation>()
    forEach { annotation ->
        if (annotation.placement3d != null) {
            // The fix runs before projecting so the corrected location is the one projected.
            // Storing the fixed placement gives it a non-zero offset whenever the center is
            // non-zero, so a later pass does not shift it again.
            val fixedPlacement =
                fixLegacyMarkupPlacement(annotation.placement3d, screenContext.currentModelCenter)
            val projectedLocation = screenContext.projectFn(fixedPlacement.location)
            // Projected x and y become a translation, while projected z is kept separately as the
            // depth.
            annotations.add(
                annotation.copy(
                    transform = Matrix.translate(projectedLocation.xy()),
                    z = projectedLocation.z.toDouble(),
                    placement3d = fixedPlacement,
                )
            )
        } else {
            annotations.add(annotation)
        }
    }
    return AnnotationSet.from(annotations)
}

/**
 * A viewport must be present. A null global offset does not equal zero, so it makes this false.
 */
private fun is3dFaultyMarkup(deserializedInternalViewerState: InternalViewerState): Boolean {
    val viewport = deserializedInternalViewerState.viewport
    val projectionMode = viewport?.projection
    val globalOffset = deserializedInternalViewerState.globalOffset

    return viewport != null &&
        (
            projectionMode == null ||
                projectionMode.equals(
                    "perspective",
                    ignoreCase = true
                )
            ) &&
        globalOffset == DVector3(0, 0, 0)
}

fun fixLegacyMarkupPlacement(
    placement3d: Placement3d,
    modelCenterCoords: Vector3?
): Placement3d {
    return when {
        // Without a viewer state or a model center, nothing can be checked or shifted, so the
        // placement is returned unchanged.
        placement3d.viewerState == null || modelCenterCoords == null -> placement3d
        else -> {
            // Handle faulty markup that was put into the database
            val viewerStateJson = DEFAULT_JSON_CONFIG.parseToJsonElement(placement3d.viewerState).jsonObject
            val internalViewerState = DEFAULT_JSON_CONFIG.decodeFromJsonElement(
                InternalViewerState.serializer(),
                viewerStateJson
            )
            if (is3dFaultyMarkup(internalViewerState)) {
                // Example: location (10, 5, 0) with center (4, 1, 0) becomes (6, 4, 0), and the
                // offset becomes (4, 1, 0).
                val fixedLocation = placement3d.location - modelCenterCoords
                val fixedViewerState = internalViewerState.copy(
                    globalOffset = DVector3(modelCenterCoords)
                )
                // In the map plus, the right-hand map wins duplicate keys, so re-encoded fields
                // replace their original values.
                val fixedViewerStateJson = DEFAULT_JSON_CONFIG
                    .encodeToJsonElement(InternalViewerState.serializer(), fixedViewerState)
                    .jsonObject
                // Merge so that fields unknown to InternalViewerState are kept
                placement3d.copy(
                    location = fixedLocation,
                    viewerState = JsonObject(viewerStateJson + fixedViewerStateJson).toString()
                )
            } else {
                placement3d
            }
        }
    }
}

/**
 * A null viewer state or a missing offset gives zero. A malformed viewer-state string makes
 * decodeFromString throw rather than fall back.
 */
fun getGlobalOffsetFromPlacement3d(placement3d: Placement3d): DVector3 {
    if (placement3d.viewerState == null) {
        return DVector3.zero()
    }
    val internalViewerState = DEFAULT_JSON_CONFIG.decodeFromString(
        InternalViewerState.serializer(),
        placement3d.viewerState
    )
    return internalViewerState.globalOffset ?: DVector3.zero()
}
