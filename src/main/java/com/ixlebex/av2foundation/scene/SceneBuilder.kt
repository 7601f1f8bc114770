package com.ixlebex.av2foundation.scene

import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.global
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsElement
import com.ixlebex.av2foundation.annotations.PgbsRect
import com.ixlebex.av2foundation.annotations.SelectionStrokeType
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.state.GlobalState

internal object SceneBuilder {

    /**
     * Constructs the [SceneGroup] to draw, given the global state.
     */
    fun create(globalState: GlobalState): SceneGroup {
        val toolStateNodes = mutableListOf<SceneNode>()

        val deriveEditElementsConfigFn = globalState.clientAppManager.deriveEditElementsConfigFn
        getDebugTextSceneGroupIfNeeded(
            globalState.markupsManager.textBoundsCallbackFn,
            globalState.surfaceContext
        )?.let { toolStateNodes.add(it) }

        if (global.settings.showHitTreeElements) {
            // The hit tolerance is held in screen points and converted here to surface points for
            // the hit tree.
            val hitTolerancePoints = globalState.screenContext.screenPointsToSurfacePoints(globalState.bodyHitTolerance)
            toolStateNodes += mapHitNodeToSceneNode(
                globalState.hitTree,
                globalState.surfaceContext,
                hitTolerancePoints
            )
        }

        globalState.toolState.makeSceneNodes(globalState)?.let { toolStateNodes.addAll(it) }
        getModeSceneGroup(globalState)?.let { toolStateNodes.add(it) }
        globalState.selectedAnnotations.forEach { annotation ->
            val config = deriveEditElementsConfigFn(annotation)
            // Handles appear only when exactly one annotation is selected, so a multi-selection
            // never shows drag handles. Read-only placements never get them either.
            if (!annotation.isPlacementReadOnly && config.showDragHandles && globalState.selectedAnnotations.size == 1) {
                toolStateNodes.add(getHandlesSceneGroup(annotation, globalState))
            }
        }
        globalState.selectedAnnotations.forEach { annotation ->
            val config = deriveEditElementsConfigFn(annotation)

            if (config.showSelectionBox) {
                // One selected annotation gets a dashed border; each member of a multi-selection
                // gets a solid one.
                val selectionType = when {
                    globalState.selectedAnnotations.size > 1 -> SelectionStrokeType.SOLID
                    else -> SelectionStrokeType.DASHED
                }
                val selectionBoxSceneGroup =
                    getSelectionBorderSceneGroup(annotation, selectionType, globalState.screenContext)
                toolStateNodes.add(selectionBoxSceneGroup)
            }
        }
        // Only a multi-selection gets the extra box around the whole selection.
        if (globalState.selectedAnnotations.size > 1) {
            toolStateNodes.add(
                getConsolidatedSelectionBoxSceneGroup(
                    globalState.selectedAnnotations,
                    globalState
                )
            )
        }

        val annotationsToRender = mutableListOf<PgbsAnnotation>()
        val selectedAnnotations = mutableListOf<PgbsAnnotation>()
        // Splits the visible annotations so selected markups are added before unselected ones. A
        // selected annotation that is not visible gets selection chrome above but no markup here.
        globalState.visibleAnnotations.forEach { annotation ->
            if (globalState.selectedUids.contains(annotation.uid)) {
                selectedAnnotations += annotation
            } else {
                annotationsToRender += annotation
            }
        }

        toolStateNodes.addAll(
            selectedAnnotations.map { createMarkupWrapper(it, true, globalState.screenContext) }
        )
        toolStateNodes.addAll(
            annotationsToRender.map { createMarkupWrapper(it, false, globalState.screenContext) }
        )

        return SceneGroup(toolStateNodes, key = "with-selection")
    }

    fun createMarkupWrapper(
        markup: PgbsAnnotation,
        isSelected: Boolean,
        screenContext: ScreenContext
    ): SceneGroup {
        // The key below uses the uid of the incoming markup, not of the updated copy.
        val finalMarkup = updateIfFullyTransparent(markup)

        // Any link badge comes before the markup in the group's children.
        val labels = listOfNotNull(getLinkBadgeSceneGroup(finalMarkup, screenContext))
        val markupAndLabels = labels + listOf(finalMarkup.toSceneGroup(screenContext, isSelected))
        return SceneGroup(markupAndLabels, Matrix.identity(), key = "markup-wrapper-${markup.uid}")
    }

    fun createReprojectableSceneCollection(globalState: GlobalState): ReprojectableSceneCollection {
        // The filter guarantees placement3d is non-null for the `!!` below.
        return ReprojectableSceneCollection(globalState.visibleAnnotations
            .filter { it.placement3d != null }
            .map { annotation ->
                val location = annotation.placement3d!!.location
                // Translation is stripped from the transform, so the markup is positioned only by
                // the 3D location and keeps its rotation and scale.
                ReprojectableSceneElement(
                    location,
                    createMarkupWrapper(
                        annotation.copy(
                            transform = annotation.transform.stripTranslation()
                        ),
                        globalState.selectedUids.contains(annotation.uid),
                        globalState.screenContext
                    )
                )
            })
    }

    /**
     * Renders a tree of [HitNode]s for debugging by recursively replacing [HitGroup]s with
     * [SceneGroup]s and calling [PgbsElement.toHitNodeDisplay] on elements of the tree.
     * The tolerance is scaled by each node's inverted transform.
     */
    fun mapHitNodeToSceneNode(hitNode: HitNode, surfaceContext: SurfaceContext, tolerance: SurfacePoints): SceneNode {
        val toleranceAsFloat = tolerance.toFloat()
        // Each node's transform must be invertible, or `!!` throws. The adjusted tolerance is
        // passed to the children, so scaling compounds down the tree.
        val adjustedTolerance =
            (hitNode.transform.inverted!! scale toleranceAsFloat).sfpt
        return when (hitNode) {
            is HitGroup -> {
                val children = hitNode.hitNodes.map { mapHitNodeToSceneNode(it, surfaceContext, adjustedTolerance) }
                SceneGroup(
                    children = children,
                    transform = hitNode.transform,
                    source = hitNode.source,
                    key = hitNode.key
                )
            }
            is PgbsElement -> {
                // Elements without a debug display are drawn as themselves.
                hitNode.toHitNodeDisplay(surfaceContext, adjustedTolerance) ?: hitNode
            }
            else -> {
                hitNode
            }
        }
    }

    /**
     * Wraps [scene] in a group together with a translucent blue debug rectangle.
     */
    fun debugSceneOverlay(scene: SceneGroup): SceneGroup =
        SceneGroup(
            listOf(
                PgbsRect(
                    1f,
                    1f,
                    SurfacePoints(0.0f),
                    SurfacePoints(0.0f),
                    Color(0, 0, 255, 0.1f),
                    StrokeParams(Color(0, 0, 0, 1.0f), SurfacePoints(12.0f)),
                    Matrix.translate(0.0f, 0.0f)
                ),
                scene
            ),
            Matrix.translate(0.0f, 0.0f),
            key = "debug-scene"
        )
}
