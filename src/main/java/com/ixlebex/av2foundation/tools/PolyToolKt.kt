/*
 * Builds the scene for the multi-tap poly tool and turns a finished point list into a saved
 * annotation or a discard. polySceneNodes layers several nodes: the dragged handle, snap guides, a
 * hover highlight, the pending segment of a future annotation, the committed handles and, in
 * polyline-measure mode, segment labels. It returns them together with the handle hit group, and
 * polySceneNodesFn defers that call until a GlobalState is given. addPointGrabHandle appends a
 * point and starts dragging it. finalizePoly checks the point count, converts the annotation or
 * flags whether it is closed according to the mode, and returns the next tool state. isValidPoly
 * answers the point-count question from the mode flags alone.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.annotations.AnnotationColors
import com.ixlebex.av2foundation.annotations.MetaEdit
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.annotations.Points
import com.ixlebex.av2foundation.annotations.PolygonMeasureMeta
import com.ixlebex.av2foundation.annotations.PolylineMeasureMeta
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.handles.DragHandleState
import com.ixlebex.av2foundation.handles.Handle
import com.ixlebex.av2foundation.handles.HandleDisplayType
import com.ixlebex.av2foundation.handles.ManipulationPair
import com.ixlebex.av2foundation.handles.MergeDrag
import com.ixlebex.av2foundation.handles.PolyHandleFactory
import com.ixlebex.av2foundation.helpers.PolyHelper
import com.ixlebex.av2foundation.scene.getHandlesSceneGroup
import com.ixlebex.av2foundation.scene.SceneGroup
import com.ixlebex.av2foundation.scene.SceneNode
import com.ixlebex.av2foundation.state.CreateType
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.SideEffect
import com.ixlebex.av2foundation.stencils.Stencil

/**
 * The returned lambda calls polySceneNodes with the captured arguments on each GlobalState it
 * receives. It passes no pointer event, so no hover highlight is drawn, and it keeps only the
 * scene nodes, dropping the hit nodes.
 */
internal fun polySceneNodesFn(
        annotation: PgbsAnnotation,
        handleState: DragHandleState,
        polyMode: PolyToolMode,
        futureAnnotation: PgbsAnnotation? = null
): (globalState: GlobalState) -> List<SceneNode> = { globalState: GlobalState -> polySceneNodes(globalState, annotation, handleState, polyMode, futureAnnotation).sceneNodes }

internal fun polySceneNodes(
        globalState: GlobalState,
        annotation: PgbsAnnotation,
        handleState: DragHandleState,
        polyMode: PolyToolMode,
        futureAnnotation: PgbsAnnotation? = null,
        latestPointerEvent: PointerEvent? = null
): SceneAndHitNodes {
    val sceneNodes = mutableListOf<SceneNode>()
    val handleSize = globalState.handleSize
    val dragHandle = getDraggedHandleSceneGroup(handleState, handleSize, globalState)
    // While a future annotation is supplied, the dragged handle is left out, and the last handle
    // of futureAnnotation is drawn further down instead.
    if (dragHandle != null && futureAnnotation == null) {
        sceneNodes.add(dragHandle)
    }

    val snapGuides = getSnapGuidesSceneGroup(handleState, globalState.screenContext)
    if (snapGuides != null) {
        sceneNodes.add(snapGuides)
    }

    // The hover highlight appears only when a pointer event is passed. checkHandleHit yields the
    // handle under that position or null, and a match is drawn in the annotation's transform with
    // HOVER interaction.
    if (latestPointerEvent != null) {
        val selectedHandle = globalState.checkHandleHit(
                latestPointerEvent.position
        )
        if (selectedHandle != null) {
            sceneNodes.add(
                    SceneGroup(
                            listOf(selectedHandle.toSceneGroup(
                                    globalState.handleSize,
                                    globalState.screenContext,
                                    globalState.surfaceContext,
                                    Handle.InteractionType.HOVER
                            )),
                            annotation.transform,
                            key = "selected-poly-handle-${annotation.uid}"
                    )
            )
        }
    }

    if (futureAnnotation != null &&
            futureAnnotation.meta is Points) {
        val points = futureAnnotation.meta.points
        // The pending segment runs from the second-to-last point to the last one, so it needs at
        // least two points. For example, points [a, b, c] give segment b to c. It is skipped while
        // the drag resolution is a MergeDrag.
        if (futureAnnotation.meta.points.size >= 2 && handleState.resolution !is MergeDrag) {
            // Only draw the pending segment when it has a non-zero length
            if (points[points.size - 2].distanceTo(points.last()) > 0.0) {
                // Polyline-measure mode draws the pending segment with measure text, using the
                // committed annotation's calibration and surface contexts. Other modes draw a
                // plain line. Both use stroke width 2, the future annotation's transform and the
                // key "future-segment".
                val futureElements = if (polyMode == PolyToolMode.POLYLINE_MEASURE) {
                    Stencil.lineWithMeasureTextGeometry(
                            points = listOf(points[points.size - 2], points.last()),
                            calibrationContext = annotation.calibrationContext,
                            strokeParams = StrokeParams(stroke = AnnotationColors.polyFutureSegmentColor.unpublishedColor, strokeWidth = 2.sfpt),
                            surfaceContext = annotation.surfaceContext,
                            transform = futureAnnotation.transform,
                            key = "future-segment"
                    )
                } else {
                    Stencil.lineGeometry(
                            points = listOf(points[points.size - 2], points.last()),
                            strokeParams = StrokeParams(stroke = AnnotationColors.polyFutureSegmentColor.unpublishedColor, strokeWidth = 2.sfpt),
                            transform = futureAnnotation.transform,
                            key = "future-segment"
                    )
                }
                sceneNodes.addAll(futureElements)
                // The future annotation's last handle marks where the next point will be added and
                // is drawn with HOVER_ADD. Its key uses the committed annotation's uid.
                sceneNodes.add(
                        SceneGroup(
                                listOf(
                                        futureAnnotation.handles.last().toSceneGroup(handleSize, globalState.screenContext, globalState.surfaceContext, Handle.InteractionType.HOVER_ADD)
                                ),
                                transform = futureAnnotation.transform,
                                key = "future-handle-${annotation.uid}"
                        )
                )
            }
        }
    }

    // Handles come from the committed annotation.
    sceneNodes.add(
            getHandlesSceneGroup(
                    annotation,
                    globalState,
                    PolyHandleFactory.generatePolyHandles(
                            meta = annotation.meta)
            )
    )

    // Precondition: in this mode annotation.meta must be PolylineMeasureMeta, because the cast
    // below throws otherwise.
    if (polyMode == PolyToolMode.POLYLINE_MEASURE) {
        val polylineMeasureMeta = annotation.meta as PolylineMeasureMeta
        val textNodes = Stencil.textForPolylineSegment(
                points = polylineMeasureMeta.points,
                calibrationContext = annotation.calibrationContext,
                strokeParams = polylineMeasureMeta.strokeParams,
                surfaceContext = annotation.surfaceContext,
                fontSize = polylineMeasureMeta.fontSize,
                textFill = polylineMeasureMeta.textFill?.toFoundationColor()
        )
        sceneNodes.add(
                SceneGroup(
                        renderNodes = textNodes,
                        transform = annotation.transform,
                        key = "polyline-measure-text-${annotation.uid}"
                )
        )
    }

    // Only the annotation's handle hit group is returned for hit testing. The segment, text and
    // highlight nodes are drawn but not hit-tested.
    return SceneAndHitNodes(sceneNodes, listOf(globalState.handlesHitGroup(annotation)))
}

/**
 * Before any point exists, this shows a circle handle at the pointer position with HOVER_ADD,
 * under the identity transform. It yields an empty list when the pointer event is null. The
 * handle's handleFn ignores its arguments and returns a new ManipulationPair.
 */
internal fun initialHandleSceneNode(pointerEvent: PointerEvent?): (globalState: GlobalState) -> ArrayList<SceneNode> =
        { globalState: GlobalState ->
            arrayListOf<SceneNode>().apply {
                if (pointerEvent != null) {
                    add(
                            SceneGroup(
                                    listOf(
                                            Handle(
                                                    point = pointerEvent.position,
                                                    handleFn = { _, _, _, _ -> ManipulationPair() },
                                                    displayType = HandleDisplayType.Circle
                                            ).toSceneGroup(
                                                    globalState.handleSize,
                                                    globalState.screenContext,
                                                    globalState.surfaceContext,
                                                    Handle.InteractionType.HOVER_ADD
                                            )
                                    ),
                                    Matrix.identity(),
                                    key = "initial-poly-handle"
                            )
                    )
                }
            }
        }

/**
 * Applies an ExtendPoint edit at position, then grabs the updated annotation's last handle, which
 * assumes that handle belongs to the appended point. The third value is position mapped through
 * the updated annotation's transform.
 */
fun addPointGrabHandle(position: Vector, annotation: PgbsAnnotation): DragHandleState {
    val updatedAnnotation = annotation.applyEdit(MetaEdit.ExtendPoint(position))
    return DragHandleState(
            updatedAnnotation,
            updatedAnnotation.handles.last(),
            updatedAnnotation.transform * position
    )
}

internal fun finalizePoly(
        annotation: PgbsAnnotation,
        shouldBecomePolygon: Boolean,
        globalState: GlobalState,
        tool: AnnotationTool,
        polyMode: PolyToolMode,
        locked: Boolean
): ToolStateTransition {
    val pointsMeta = annotation.meta as Points
    // Requires at least two points, or at least three when the poly is to be closed. With two
    // points and shouldBecomePolygon true, the discard branch runs; with two points and false, the
    // annotation is saved as an open polyline.
    if (pointsMeta.points.size >= 2 &&
            (!shouldBecomePolygon || pointsMeta.points.size >= 3)
    ) {
        // The first matching case wins. An existing area measure keeps its meta class and only
        // updates isClosed. A new closed poly, or any polygon-measure poly, goes through
        // PolyHelper.toPolygon. Everything else is saved unchanged.
        val genericAnnotation: PgbsAnnotation = when {
            // An existing area measure only records whether it was closed in its isClosed flag.
            polyMode == PolyToolMode.POLYGON_MEASURE &&
                    annotation.type == PgbsType.POLYGON_AREA_MEASURE -> {
                val md = annotation.meta as PolygonMeasureMeta
                annotation.copy(
                        meta = md.copy(isClosed = shouldBecomePolygon)
                )
            }
            // POLYGON_MEASURE reaches this case even when not closing, as long as the type is not
            // yet POLYGON_AREA_MEASURE. isClosed then records shouldBecomePolygon, so an open
            // measure is saved with isClosed false.
            shouldBecomePolygon || polyMode == PolyToolMode.POLYGON_MEASURE -> {
                // Without a beforeCreate hook or a palette override, the global palette is used.
                val context = globalState.beforeCreate?.invoke(globalState.palette)
                val paletteToUse = context?.paletteOverride ?: globalState.palette
                var newAnnotation = PolyHelper.toPolygon(
                        polyline = annotation,
                        polyToolMode = polyMode,
                        fillColor = paletteToUse.fillColor(annotation.isPublished, annotation.type)
                )
                when (polyMode) {
                    PolyToolMode.POLYGON_MEASURE -> {
                        val polyMetadata = newAnnotation.meta as PolygonMeasureMeta
                        newAnnotation = newAnnotation.copy(
                                type = PgbsType.POLYGON_AREA_MEASURE,
                                meta = polyMetadata.copy(isClosed = shouldBecomePolygon)
                        )
                    }
                    // Here the toPolygon result is thrown away and the original polyline-measure
                    // annotation is kept with isClosed set to true. This case is reached only when
                    // shouldBecomePolygon is true.
                    PolyToolMode.POLYLINE_MEASURE -> {
                        val polyMetadata = annotation.meta as PolylineMeasureMeta
                        newAnnotation = annotation.copy(
                                meta = polyMetadata.copy(isClosed = true)
                        )
                    }
                    else -> {}
                }
                newAnnotation
            }
            else -> annotation
        }

        // When locked, the next state is PolyIdle with the same tool, mode and lock, so another
        // poly can be started. Otherwise upsertSaveNewSelectAndCreate supplies the next state.
        // Both record the creation as MULTI_TAP.
        return if (locked) {
            upsertSaveNewAndCreate(
                    genericAnnotation,
                    PolyIdle(tool, polyMode, locked),
                    CreateType.MULTI_TAP
            )
        } else {
            upsertSaveNewSelectAndCreate(
                    genericAnnotation,
                    CreateType.MULTI_TAP
            )
        }
    } else {
        // With too few points, nothing is saved: the annotation's uid is discarded, and the tool
        // stays in PolyIdle if locked or switches to selection otherwise.
        return ToolStateTransition(
                if (locked) {
                    PolyIdle(tool, polyMode, locked)
                } else {
                    Selection(Tools.selection)
                },
                SideEffect.Discard(annotation.uid)
        )
    }
}

fun discard(annotation: PgbsAnnotation): List<SideEffect> = listOf(SideEffect.Discard(annotation.uid))

// Polygon-measure segments need three points; other polylines need two
fun isValidPoly(numPoints: Int, polyMode: PolyToolMode): Boolean {
    val enoughForPolyline = when (polyMode) {
        PolyToolMode.POLYGON_MEASURE -> numPoints >= 3
        else -> numPoints >= 2
    }
    val enoughForPolygon = numPoints >= 3
    // && binds tighter than ||, so either the polyline pair or the polygon pair can make the poly
    // valid. For example, POLYLINE with 2 points is valid, POLYGON with 2 is not, and
    // POLYGON_MEASURE with 2 fails both pairs.
    return polyMode.allowPolyline && enoughForPolyline || polyMode.allowPolygon && enoughForPolygon
}
