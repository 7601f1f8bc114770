/*
 * Builds the scene tree that is drawn from the global state, and also a position-free copy of each
 * 3D-placed markup. create appends nodes to one list in a fixed order and wraps them in a single
 * group keyed "with-selection". That order is: optional debug text samples, an optional hit-tree
 * debug view, tool and mode nodes, drag handles, selection borders, a consolidated selection box,
 * then selected markups and finally unselected ones. Every markup goes through
 * createMarkupWrapper, which gives fully transparent annotations fallback colours and puts a link
 * badge before the markup. createReprojectableSceneCollection reuses that wrapper with translation
 * stripped, so each element's position comes only from its 3D location.
 */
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
import com.ixlebex.av2foundation.annotations.AnnotationColors
import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.FontStyle
import com.ixlebex.av2foundation.annotations.MetaEdit
import com.ixlebex.av2foundation.annotations.PgbsEllipse
import com.ixlebex.av2foundation.annotations.PgbsText
import com.ixlebex.av2foundation.annotations.TextParams
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.handles.Handle
import com.ixlebex.av2foundation.helpers.black
import com.ixlebex.av2foundation.helpers.fallbackTransparent
import com.ixlebex.av2foundation.helpers.transparent

/**
 * Holds no state of its own; each call rebuilds nodes from its arguments and global.settings.
 */
internal object SceneBuilder {

    /**
     * Constructs the [SceneGroup] to draw, given the global state.
     */
    fun create(globalState: GlobalState): SceneGroup {
        // The order of the appends below becomes the order of children in the returned group.
        val toolStateNodes = mutableListOf<SceneNode>()

        // Fetched once and then called for each selected annotation in both loops below, so it
        // runs twice per selected annotation.
        val deriveEditElementsConfigFn = globalState.clientAppManager.deriveEditElementsConfigFn
        // Yields null unless showTextMeasurementDebugUi is set, so normally nothing is added.
        getDebugTextSceneGroupIfNeeded(
            globalState.markupsManager.textBoundsCallbackFn,
            globalState.surfaceContext
        )?.let { toolStateNodes.add(it) }

        if (global.settings.showHitTreeElements) {
            // bodyHitTolerance is converted from screen points to surface points here;
            // mapHitNodeToSceneNode then rescales it per node transform.
            val hitTolerancePoints = globalState.screenContext.screenPointsToSurfacePoints(globalState.bodyHitTolerance)
            toolStateNodes += mapHitNodeToSceneNode(
                globalState.hitTree,
                globalState.surfaceContext,
                hitTolerancePoints
            )
        }

        // A null result means the current tool contributes no nodes.
        globalState.toolState.makeSceneNodes(globalState)?.let { toolStateNodes.addAll(it) }
        globalState.getModeSceneGroup()?.let { toolStateNodes.add(it) }
        globalState.selectedAnnotations.forEach { annotation ->
            val config = deriveEditElementsConfigFn(annotation)
            // Handles appear only when exactly one annotation is selected and its placement is not
            // read-only; with two or more selected this loop adds nothing, whatever the config
            // says.
            if (!annotation.isPlacementReadOnly && config.showDragHandles && globalState.selectedAnnotations.size == 1) {
                toolStateNodes.add(getHandlesSceneGroup(annotation, globalState))
            }
        }
        globalState.selectedAnnotations.forEach { annotation ->
            val config = deriveEditElementsConfigFn(annotation)

            if (config.showSelectionBox) {
                // Individual borders are solid in a multi-selection and dashed for a single one.
                // Example: selecting three annotations yields three solid borders plus one dashed
                // consolidated box from the block below.
                val selectionType = when {
                    globalState.selectedAnnotations.size > 1 -> SelectionStrokeType.SOLID
                    else -> SelectionStrokeType.DASHED
                }
                val selectionBoxSceneGroup =
                    getSelectionBorderSceneGroup(annotation, selectionType, globalState.screenContext)
                toolStateNodes.add(selectionBoxSceneGroup)
            }
        }
        // The consolidated box is added only for multi-selections, after all individual borders.
        if (globalState.selectedAnnotations.size > 1) {
            toolStateNodes.add(
                getConsolidatedSelectionBoxSceneGroup(
                    globalState.selectedAnnotations,
                    globalState
                )
            )
        }

        // Splits the visible annotations by whether their uid is in selectedUids; visible
        // annotations that are not selected keep their original order in the second list.
        val annotationsToRender = mutableListOf<PgbsAnnotation>()
        val selectedAnnotations = mutableListOf<PgbsAnnotation>()
        globalState.visibleAnnotations.forEach { annotation ->
            if (globalState.selectedUids.contains(annotation.uid)) {
                selectedAnnotations += annotation
            } else {
                annotationsToRender += annotation
            }
        }

        // Selected markups are appended before unselected ones and are built with isSelected true.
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
        // An annotation whose fill, text and stroke all count as transparent is replaced by an
        // edited copy; any other annotation passes through unchanged.
        val finalMarkup = markup.updateIfFullyTransparent()

        // listOfNotNull drops the badge when the annotation has no linkBadge, so the wrapper then
        // holds only the markup; when present, the badge comes first.
        val labels = listOfNotNull(getLinkBadgeSceneGroup(finalMarkup, screenContext))
        val markupAndLabels = labels + listOf(finalMarkup.toSceneGroup(screenContext, isSelected))
        // The key uses the uid of the markup passed in, which the transparency edit does not
        // replace.
        return SceneGroup(markupAndLabels, Matrix.identity(), key = "markup-wrapper-${markup.uid}")
    }

    fun createReprojectableSceneCollection(globalState: GlobalState): ReprojectableSceneCollection {
        // Annotations without placement3d are filtered out first, which is what keeps the
        // placement3d!! below from throwing.
        return ReprojectableSceneCollection(globalState.visibleAnnotations
            .filter { it.placement3d != null }
            .map { annotation ->
                val location = annotation.placement3d!!.location
                // The transform loses its translation, so the wrapped markup sits at the origin
                // and its placement comes from location alone; selection state is still taken from
                // selectedUids.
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
        // The incoming tolerance is in the parent's space. Scaling it by this node's inverse
        // transform expresses it in local space, and that adjusted value is passed to children, so
        // it compounds down the tree. Example: with an inverse transform that halves lengths, a
        // tolerance of 10 becomes 5. Every node's transform must have an inverse, because a null
        // inverse throws at the !!.
        val toleranceAsFloat = tolerance.toFloat()
        val adjustedTolerance =
            hitNode.transform.inverted!!.scale(toleranceAsFloat).sfpt
        return when (hitNode) {
            is HitGroup -> {
                val children = hitNode.hitNodes.map { mapHitNodeToSceneNode(it, surfaceContext, adjustedTolerance) }
                SceneGroup(
                    renderNodes = children,
                    transform = hitNode.transform,
                    source = hitNode.source,
                    key = hitNode.key
                )
            }
            is PgbsElement -> {
                // If the element returns no display node, the element itself is shown instead.
                hitNode.toHitNodeDisplay(surfaceContext, adjustedTolerance) ?: hitNode
            }
            else -> {
                // Node types other than groups and elements are returned as they are.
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

/**
 * A capability the annotation lacks counts as transparent. Text also counts as transparent when it
 * is null or empty. Example: a fill-only shape with a transparent fill is fully transparent.
 */
private fun PgbsAnnotation.isFullyTransparent(): Boolean {
  val supportsTransparentFill = if (supportsFill) fillColor == transparent() else true
  val supportsTransparentText = if (supportsFont) textFillColor == transparent() || text.isNullOrEmpty() else true
  val supportsTransparentStroke = if (supportsStroke) borderColor == transparent() else true
  return supportsTransparentFill && supportsTransparentText && supportsTransparentStroke
}

/**
 * Only the border colour, border width and text colour are replaced; the fill is left as it was.
 */
private fun PgbsAnnotation.setFallbackTransparent(): PgbsAnnotation =
        applyEdits(
                MetaEdit.BorderColor(fallbackTransparent()),
                MetaEdit.BorderWidth(StrokeParams.fallbackTransparentWidth),
                MetaEdit.TextColor(fallbackTransparent()))

internal fun PgbsAnnotation.updateIfFullyTransparent(): PgbsAnnotation = if (isFullyTransparent()) setFallbackTransparent() else this

/**
 * Wraps the active mode's nodes in one group; a null result from the behavior gives null here.
 */
internal fun GlobalState.getModeSceneGroup(): SceneGroup? {
  val sceneNodes = activeMode.behavior.makeSceneNodes(this)
  return if (sceneNodes != null) SceneGroup(sceneNodes, key = "mode-scene") else null
}

/**
 * An explicit handles list overrides annotation.handles. The group takes the annotation's
 * transform, so the handles are placed in the annotation's local space.
 */
fun getHandlesSceneGroup(
        annotation: PgbsAnnotation,
        globalState: GlobalState,
        handles: List<Handle>? = null
): SceneGroup = SceneGroup(
        renderNodes = (handles ?: annotation.handles).map {
          it.toSceneGroup(
                  size = globalState.handleSize,
                  screenContext = globalState.screenContext,
                  surfaceContext = globalState.surfaceContext)
        },
        transform = annotation.transform,
        key = "handles-markup-${annotation.uid}")

/**
 * Returns null when the annotation has no linkBadge. Otherwise the badge takes the annotation's
 * transform.
 */
fun getLinkBadgeSceneGroup(annotation: PgbsAnnotation, screenContext: ScreenContext): SceneGroup? = annotation.linkBadge?.let { linkBadge ->
  SceneGroup(
          renderNodes = listOf(linkBadge.toSceneGroup(screenContext, annotation)),
          transform = annotation.transform,
          key = "link-badge-markup-${annotation.uid}")
}

/**
 * Generate scene nodes to display text measurement bounds
 */
fun getDebugTextSceneGroupIfNeeded(textBoundsCallbackFn: TextBoundsCallback?,
                                   surfaceContext: SurfaceContext): SceneGroup? {
  // Ten samples at size 20, laid out in two columns at x 10 and 180 with rows 72 apart; the last
  // pair compares regular and bold styles.
  return if (global.settings.showTextMeasurementDebugUi)
    SceneGroup(renderNodes = listOf(
            createTextMeasurementExample(20.sfpt, surfaceContext, textBoundsCallbackFn, "Testing", Vector(10f, 10f)),
            createTextMeasurementExample(20.sfpt, surfaceContext, textBoundsCallbackFn, "noun", Vector(180f, 10f)),

            createTextMeasurementExample(20.sfpt, surfaceContext, textBoundsCallbackFn, "テスティング", Vector(10f, 72f)),
            createTextMeasurementExample(20.sfpt, surfaceContext, textBoundsCallbackFn, "ぁぃぅぇぉ", Vector(180f, 72f)),

            createTextMeasurementExample(20.sfpt, surfaceContext, textBoundsCallbackFn, "测试", Vector(10f, 144f)),
            createTextMeasurementExample(20.sfpt, surfaceContext, textBoundsCallbackFn, "。。。", Vector(180f, 144f)),

            createTextMeasurementExample(20.sfpt, surfaceContext, textBoundsCallbackFn, "RFI #1 My RFI", Vector(10f, 216f)),
            createTextMeasurementExample(20.sfpt, surfaceContext, textBoundsCallbackFn, "a b c d e ffffff g", Vector(180f, 216f)),

            createTextMeasurementExample(20.sfpt, surfaceContext, textBoundsCallbackFn, "Style comparison", Vector(10f, 288f), FontStyle.REGULAR),
            createTextMeasurementExample(20.sfpt, surfaceContext, textBoundsCallbackFn, "Style comparison", Vector(180f, 288f), FontStyle.BOLD)),
            transform = Matrix.identity(), key = "link-name-debug-text-markup")
  else
    null
}

/**
 * Each sample groups the text, a red origin dot and, when measurement succeeds, a translucent grey
 * rectangle showing the measured bounds.
 */
private fun createTextMeasurementExample(size: SurfacePoints,
                                         context: SurfaceContext,
                                         boundsFn: TextBoundsCallback?,
                                         text: String,
                                         globalPosition: Vector,
                                         style: FontStyle = FontStyle.REGULAR): SceneGroup {
  val example = PgbsText(width = 0.5f, height = 0.5f,
          textParams = TextParams(content = text, fontSize = size, fill = black(), style = style),
          strokeParams = StrokeParams(strokeWidth = 0.sfpt),
          transform = Matrix.identity(), key = "debug-text")
  // The dot is two points wide in surface units; translating it by minus half its size centres it
  // on the origin.
  val originDotSize = context.pointsToUnit(1.sfpt) * 2f
  // The bounds rectangle is included only when a callback exists and returns bounds, whose point
  // values are converted to units. The group offset is globalPosition divided by the surface width
  // in points. Example: with a width of 1000 points, Vector(180, 10) becomes (0.18, 0.01).
  return SceneGroup(renderNodes = listOfNotNull(example,
          PgbsEllipse(width = originDotSize, height = originDotSize, fill = AnnotationColors.red.unpublishedColor,
                  strokeParams = StrokeParams(stroke = transparent()),
                  transform = Matrix.translate(-(originDotSize / 2f), -(originDotSize / 2f)), key = "debug-text-origin"),
          boundsFn?.invoke(example)?.let { bounds ->
            PgbsRect(width = context.pointsToUnit(SurfacePoints(bounds.span.x)), height = context.pointsToUnit(SurfacePoints(bounds.span.y)),
                    rx = 0.sfpt, ry = 0.sfpt,
                    fill = Color(120, 120, 120, 0.5f), strokeParams = StrokeParams(strokeWidth = 0.sfpt),
                    transform = Matrix
                            .translate(context.pointsToUnit(SurfacePoints(bounds.position.x)), context.pointsToUnit(SurfacePoints(bounds.position.y))),
                    key = "debug-text-bounds")
          }),
          transform = Matrix.translate(globalPosition.div(context.surfaceWidthInPoints.toFloat())))
}

/**
 * Yields an empty group when no consolidated bounding box is returned. The bounds are used with an
 * identity transform and drawn as a dashed, unfilled rectangle.
 */
fun getConsolidatedSelectionBoxSceneGroup(
        annotationsSet: AnnotationSet,
        globalState: GlobalState
): SceneGroup = SceneGroup(
        renderNodes = annotationsSet.getConsolidatedSelectionBoxBoundingBox(
                screenContext = globalState.screenContext,
                surfaceContext = globalState.surfaceContext,
                selectedUids = globalState.selectedUids)
                ?.let { bounds ->
                  listOf(
                          PgbsRect(
                                  width = bounds.span.x,
                                  height = bounds.span.y,
                                  rx = 0.sfpt,
                                  ry = 0.sfpt,
                                  fill = transparent(),
                                  strokeParams = PgbsAnnotation.boundingBoxStroke(
                                          screenContext = globalState.screenContext,
                                          selectionStrokeType = SelectionStrokeType.DASHED),
                                  transform = Matrix.translate(bounds.position)))
                } ?: emptyList(),
        transform = Matrix.identity(),
        key = "consolidated-selection-box")

/**
 * The border uses the annotation's own transform; when getSelectionBorder returns null, the group
 * is empty.
 */
fun getSelectionBorderSceneGroup(
        annotation: PgbsAnnotation,
        selectionStrokeType: SelectionStrokeType,
        screenContext: ScreenContext
): SceneGroup = SceneGroup(
        renderNodes = annotation.getSelectionBorder(
                screenContext = screenContext,
                selectionStrokeType = selectionStrokeType)
                ?.let(::listOf)
                ?: emptyList(),
        transform = annotation.transform,
        key = "selection-box-markup-${annotation.uid}")
