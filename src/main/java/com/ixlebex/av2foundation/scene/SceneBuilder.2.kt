package com.ixlebex.av2foundation.scene

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.getSfpt
import com.ixlebex.av2foundation.global
import com.ixlebex.av2foundation.annotations.AnnotationColors
import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.FontStyle
import com.ixlebex.av2foundation.annotations.MetaEdit
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsEllipse
import com.ixlebex.av2foundation.annotations.PgbsRect
import com.ixlebex.av2foundation.annotations.PgbsText
import com.ixlebex.av2foundation.annotations.SelectionStrokeType
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.annotations.TextParams
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.handles.Handle
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.helpers.black
import com.ixlebex.av2foundation.helpers.fallbackTransparent
import com.ixlebex.av2foundation.helpers.transparent
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.state.GlobalState

/**
 * Any property the annotation does not support counts as transparent, and text counts as
 * transparent when its colour is transparent or there is no text. So this is true only when
 * nothing supported would be visible.
 */
private fun PgbsAnnotation.isFullyTransparent(): Boolean {
  val supportsTransparentFill = if (supportsFill) fillColor == transparent() else true
  val supportsTransparentText = if (supportsFont) textFillColor == transparent() || text.isNullOrEmpty() else true
  val supportsTransparentStroke = if (supportsStroke) borderColor == transparent() else true
  return supportsTransparentFill && supportsTransparentText && supportsTransparentStroke
}

/**
 * Only the border and the text are changed; the fill colour is left as it is.
 */
private fun PgbsAnnotation.setFallbackTransparent(): PgbsAnnotation =
        applyEdits(
                MetaEdit.BorderColor(fallbackTransparent()),
                MetaEdit.BorderWidth(StrokeParams.fallbackTransparentWidth),
                MetaEdit.TextColor(fallbackTransparent()))

/**
 * Returns this unchanged when any supported part is visible, so the fallback edits are applied
 * only to annotations that would otherwise draw nothing.
 */
internal fun PgbsAnnotation.updateIfFullyTransparent(): PgbsAnnotation = if (isFullyTransparent()) setFallbackTransparent() else this

/**
 * Null when the active mode's behaviour makes no scene nodes, so callers can skip the group
 * entirely.
 */
internal fun GlobalState.getModeSceneGroup(): SceneGroup? {
  val sceneNodes = activeMode.behavior.makeSceneNodes(this)
  return if (sceneNodes != null) SceneGroup(sceneNodes, key = "mode-scene") else null
}

/**
 * Passed handles replace the annotation's own handles; when null, annotation.handles is used. The
 * group carries the annotation's transform, and the uid in the key keeps each annotation's handle
 * group distinct.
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
 * Null when the annotation has no link badge.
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
  // The debug samples are built only when the setting is on; otherwise nothing is added to the
  // scene.
  return if (global.settings.showTextMeasurementDebugUi)
    SceneGroup(renderNodes = listOf(
            createTextMeasurementExample(getSfpt(20), surfaceContext, textBoundsCallbackFn, "Testing", Vector(10f, 10f)),
            createTextMeasurementExample(getSfpt(20), surfaceContext, textBoundsCallbackFn, "noun", Vector(180f, 10f)),

            createTextMeasurementExample(getSfpt(20), surfaceContext, textBoundsCallbackFn, "テスティング", Vector(10f, 72f)),
            createTextMeasurementExample(getSfpt(20), surfaceContext, textBoundsCallbackFn, "ぁぃぅぇぉ", Vector(180f, 72f)),

            createTextMeasurementExample(getSfpt(20), surfaceContext, textBoundsCallbackFn, "测试", Vector(10f, 144f)),
            createTextMeasurementExample(getSfpt(20), surfaceContext, textBoundsCallbackFn, "。。。", Vector(180f, 144f)),

            createTextMeasurementExample(getSfpt(20), surfaceContext, textBoundsCallbackFn, "RFI #1 My RFI", Vector(10f, 216f)),
            createTextMeasurementExample(getSfpt(20), surfaceContext, textBoundsCallbackFn, "a b c d e ffffff g", Vector(180f, 216f)),

            createTextMeasurementExample(getSfpt(20), surfaceContext, textBoundsCallbackFn, "Style comparison", Vector(10f, 288f), FontStyle.REGULAR),
            createTextMeasurementExample(getSfpt(20), surfaceContext, textBoundsCallbackFn, "Style comparison", Vector(180f, 288f), FontStyle.BOLD)),
            transform = Matrix.identity(), key = "link-name-debug-text-markup")
  else
    null
}

/**
 * The sample text sits at the local origin, with a small red dot marking that origin and, when
 * measured, a translucent grey box over the reported bounds.
 */
private fun createTextMeasurementExample(size: SurfacePoints,
                                         context: SurfaceContext,
                                         boundsFn: TextBoundsCallback?,
                                         text: String,
                                         globalPosition: Vector,
                                         style: FontStyle = FontStyle.REGULAR): SceneGroup {
  val example = PgbsText(parentPositionX = 0.5f, parentPositionY = 0.5f,
          textParams = TextParams(text = text, size = size, color = black(), style = style),
          strokeParams = StrokeParams(strokeWidth = getSfpt(0)),
          transform = Matrix.identity(), uid = "debug-text")
  // The dot diameter is two surface points converted to units. The dot is shifted back by half
  // that diameter so it is centred on the origin.
  val originDotSize = context.pointsToUnit(getSfpt(1)) * 2f
  // listOfNotNull drops the bounds box when there is no callback or the callback returns null.
  return SceneGroup(renderNodes = listOfNotNull(example,
          PgbsEllipse(width = originDotSize, height = originDotSize, fillColor = AnnotationColors.red.unpublishedColor,
                  strokeParams = StrokeParams(strokeColor = transparent()),
                  transform = Matrix.translate(-(originDotSize / 2f), -(originDotSize / 2f)), uid = "debug-text-origin"),
          boundsFn?.invoke(example)?.let { bounds ->
            PgbsRect(width = context.pointsToUnit(SurfacePoints(bounds.span.x)), height = context.pointsToUnit(SurfacePoints(bounds.span.y)),
                    cornerRadiusX = getSfpt(0), cornerRadiusY = getSfpt(0),
                    fillColor = Color(120, 120, 120, 0.5f), strokeParams = StrokeParams(strokeWidth = getSfpt(0)),
                    transform = Matrix
                            .translate(context.pointsToUnit(SurfacePoints(bounds.position.x)), context.pointsToUnit(SurfacePoints(bounds.position.y))),
                    uid = "debug-text-bounds")
          }),
          transform = Matrix.translate(globalPosition.div(context.surfaceWidthInPoints.toFloat())))
}

/**
 * When no consolidated bounds are found, the group is still returned, with no render nodes and a
 * fixed key. The bounds are placed through their own translation under an identity group
 * transform.
 */
fun getConsolidatedSelectionBoxSceneGroup(
        annotationsSet: AnnotationSet,
        globalState: GlobalState
): SceneGroup = SceneGroup(
        renderNodes = annotationsSet.getConsolidatedSelectionBoxBoundingBox(
                screenContext = globalState.screenContext,
                surfaceContext = globalState.surfaceContext,
                selectionUids = globalState.selectedUids)
                ?.let { bounds ->
                  listOf(
                          PgbsRect(
                                  width = bounds.span.x,
                                  height = bounds.span.y,
                                  cornerRadiusX = getSfpt(0),
                                  cornerRadiusY = getSfpt(0),
                                  fillColor = transparent(),
                                  strokeParams = PgbsAnnotation.boundingBoxStroke(
                                          context = globalState.screenContext,
                                          strokeType = SelectionStrokeType.DASHED),
                                  transform = Matrix.translate(bounds.position)))
                } ?: emptyList(),
        transform = Matrix.identity(),
        key = "consolidated-selection-box")

/**
 * A null selection border gives an empty node list rather than no group, so the keyed group always
 * exists for the annotation.
 */
fun getSelectionBorderSceneGroup(
        annotation: PgbsAnnotation,
        selectionStrokeType: SelectionStrokeType,
        screenContext: ScreenContext
): SceneGroup = SceneGroup(
        renderNodes = annotation.getSelectionBorder(
                screenContext = screenContext,
                strokeType = selectionStrokeType)
                ?.let(::listOf)
                ?: emptyList(),
        transform = annotation.transform,
        key = "selection-box-markup-${annotation.uid}")
