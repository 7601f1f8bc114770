/*
 * Kotlin serialization models for AEC model metadata: linked documents, levels, phases, sheet
 * viewports and grids. Top-level fields default to null, so a payload missing any of those keys
 * still decodes. ViewportJson adds two derived values: whether the viewport meets the conditions
 * for a 2D-to-3D transform, and its region as an inset bounding box in inches. Several box and
 * point fields use array serializers instead of the default object form.
 */
package com.ixlebex.pgfoundation.wire_internal.viewables

import com.ixlebex.pgfoundation.BubbleViewableUid
import com.ixlebex.pgfoundation.ViewableViewportUid
import com.ixlebex.pgfoundation.domain.models.graphics.BoundingBox
import kotlinx.serialization.Serializable

@Serializable
internal data class AecModelDataJson (
    val version: String? = null,
    val documentId: String? = null,
    val linkedDocuments: List<DocumentJson>? = null,
    val levels: List<LevelJson>? = null,
    val phases: List<PhaseJson>? = null,
    val refPointTransformation: Matrix4x3Json? = null,
    val levelOccluderIds: List<Int>? = null,
    val viewports: List<ViewportJson>? = null,
    val grids: List<GridJson>? = null
) {
    @Serializable
    data class DocumentJson (
        val documentId: String,
        val instanceId: String,
        val transform: Matrix4x3Json
    )

    /**
     * Only extension is optional, so a level object missing guid, name, elevation or height fails
     * to decode.
     */
    @Serializable
    data class LevelJson (
        val guid: String,
        val name: String,
        val elevation: Float,
        val height: Float,
        val extension: LevelExtensionJson? = null
    ) {
        @Serializable
        data class LevelExtensionJson (
            val buildingStory: Boolean,
            val structure: Boolean,
            val computationHeight: Float,
            val groundPlane: Boolean,
            val hasAssociatedViewPlans: Boolean
        )
    }

    @Serializable
    data class PhaseJson (
        val name: String
    )

    /**
     * sectionBox uses Box3Json's own serializer, while viewportPosition and geometryViewportRegion
     * use Box3AsArraySerializer, so the JSON shape of these boxes differs.
     */
    @Serializable
    data class ViewportJson (
        val isCropBoxActive: Boolean,
        val hasBreaks: Boolean,
        val sheetGuid: BubbleViewableUid,
        val viewportGuid: ViewableViewportUid,
        val viewGuid: String,
        val viewType: String,
        val viewportRotation: Int,
        val scale: Float,
        val sectionBox: Box3Json,
        val cameraOrientation: Matrix3x3Json,
        @Serializable(Box3AsArraySerializer::class)
        val viewportPosition: Box3Json,
        @Serializable(Box3AsArraySerializer::class)
        val geometryViewportRegion: Box3Json? = null,
        val modelToSheetTransform: Matrix4x3Json? = null,
        val extensions: ViewportExtensionJson? = null,
    ) {
        /**
         * Every field is nullable with a default, so partial extension objects decode.
         */
        @Serializable
        data class ViewportExtensionJson (
            val farClipping: Int? = null,
            val farClipOffsetActive: Boolean? = null,
            val farClipOffset: Float? = null,
            @Serializable(Point3AsArraySerializer::class)
            val elevationMarker: Point3Json? = null,
            val viewRange: ViewRangesJson? = null,
            val hasRegions: Boolean? = null,
        ) {
            @Serializable
            data class ViewRangesJson (
                val bottomClipPlane: ViewRangeJson? = null,
                val topClipPlane: ViewRangeJson? = null,
                val cutPlane: ViewRangeJson? = null,
                val viewDepthPlane: ViewRangeJson? = null,
            )

            @Serializable
            data class ViewRangeJson(
                val levelGuid: String,
                val offset: Float,
            )
        }

        /**
         * True only if a model-to-sheet transform or an active crop box exists, the view type is
         * one of the plan types, a region is present and there are no breaks. A null extensions or
         * null hasRegions counts as having no regions.
         */
        val supports2dTo3dTransform: Boolean
            get() =
                (modelToSheetTransform != null || isCropBoxActive) &&
                        viewType in topViewViewportTypes &&
                        geometryViewportRegion != null &&
                        !hasBreaks &&
                        extensions?.hasRegions != true

        // shrinks the region slightly on every side and converts feet to inches
        val boundingBoxInInches get(): BoundingBox? {
            // For example, min.x 2.0 becomes (2.0 + 0.01) × 12 = 24.12 and max.x 10.0 becomes 9.99
            // × 12 = 119.88. The z values are ignored, and the result is null when there is no
            // region.
            val shaveFt = 0.01f
            val inchesPerFoot = 12f
            return geometryViewportRegion?.run {
                BoundingBox(
                    ((min.x + shaveFt) * inchesPerFoot).toFloat(),
                    ((min.y + shaveFt) * inchesPerFoot).toFloat(),
                    ((max.x - shaveFt) * inchesPerFoot).toFloat(),
                    ((max.y - shaveFt) * inchesPerFoot).toFloat()
                )
            }
        }

        companion object {
            /**
             * The match in supports2dTo3dTransform is an exact, case-sensitive set lookup.
             */
            val topViewViewportTypes = setOf(
                "FloorPlan",
                "CeilingPlan",
                "EngineeringPlan"
            )
        }
    }

    /**
     * Unlike a viewport's sectionBox, the grid boundingBox is read in the array form.
     */
    @Serializable
    data class GridJson (
        val id: String,
        val label: String,
        val document: String,
        @Serializable(Box3AsArraySerializer::class)
        val boundingBox: Box3Json,
        val segments: List<SegmentJson>
    ) {
        @Serializable
        data class SegmentJson (
            val type: Int,
            val guid: String
        )
    }
}
