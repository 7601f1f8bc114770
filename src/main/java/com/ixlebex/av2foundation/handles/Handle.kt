/*
 * Handle describes a manipulation point at a surface position that can be drawn as a scene group
 * and hit-tested. toSceneGroup asks displayElements for shapes sized in screen-point numbers
 * around the origin. It wraps them in a SceneGroup whose matrix combines a translation to point
 * with a scale from one screen point to surface units, and it passes the handle itself as the
 * group's source. checkHit converts size and tolerance to surface units by the same conversion and
 * tests the hit point against the shape that displayType selects. InteractionType only changes
 * fills and strokes, never the hit geometry; handleFn is stored but not called here.
 */
package com.ixlebex.av2foundation.handles

import com.ixlebex.av2foundation.ScreenPoints
import com.ixlebex.av2foundation.scpt
import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsElement
import com.ixlebex.av2foundation.annotations.PgbsEllipse
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.PolygonalArea
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.autodeskBlue300
import com.ixlebex.av2foundation.helpers.autodeskBlue600
import com.ixlebex.av2foundation.helpers.transparent
import com.ixlebex.av2foundation.helpers.white
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.scene.HittableEntity
import com.ixlebex.av2foundation.scene.SceneGroup
import com.ixlebex.av2foundation.scene.Source
import com.ixlebex.av2foundation.stencils.Stencil
import kotlinx.serialization.Serializable
import kotlin.math.pow

/**
 * A null rotateBy is read as a rotation of 0 wherever the Square and RectangularPolygon shapes are
 * built or hit-tested.
 */
@Serializable
data class Handle(
    val point: Vector,
    override val handleFn: (Vector, PgbsAnnotation, SurfaceContext, ScreenContext) -> ManipulationPair,
    val displayType: HandleDisplayType = HandleDisplayType.Square,
    val rotateBy: Float? = null,
    val handleType: HandleType? = null
) : HandleBase, HittableEntity, Source {

    companion object {
        /**
         * Corner radius as a fraction of a side: a 12-point square drawn at 10 points gets a 2.5
         * radius, and at the full 12 points a 3 radius.
         */
        const val RECT_HANDLE_RADIUS_RATIO = 0.25f // proportional to handle size
        /**
         * RectangularPolygon height relative to its width: a width of 24 gives a height of 9.6.
         */
        const val RECT_HANDLE_WIDTH_TO_HEIGHT_RATIO = 0.4f
        val handleBorderStrokeWidthScreenPoints = 1.scpt
        val defaultHandleSize = 12.scpt
        val defaultFillColor = white()

        /**
         * The handle's handleFn ignores all four arguments and returns a default ManipulationPair,
         * and it uses the Square display.
         */
        fun identityHandle(point: Vector) =
            Handle(point, { _, _, _, _ -> ManipulationPair() })

        /**
         * The 1-screen-point width is multiplied by the surface context's unitToPoints(1f) factor
         * before being wrapped as surface points.
         */
        private fun handleBorderStroke(surfaceContext: SurfaceContext) = StrokeParams(
            autodeskBlue600(),
            (handleBorderStrokeWidthScreenPoints * surfaceContext.unitToPoints(1f).toFloat()).toFloat().sfpt
        )
    }

    fun toSceneGroup(
        size: ScreenPoints,
        screenContext: ScreenContext,
        surfaceContext: SurfaceContext,
        interactionType: InteractionType? = null
    ): SceneGroup {
        val displayElements = displayElements(size, surfaceContext, interactionType)
        // Surface units per screen point, so shapes drawn in screen-point numbers keep the same
        // on-screen size when the group is scaled.
        val size2surface =
            surfaceContext.pointsToUnit(screenContext.screenPointsToSurfacePoints(1f.scpt))
        val sgMatrix = Matrix.translate(point).times(Matrix.scale(size2surface))
        return SceneGroup(displayElements, sgMatrix, this)
    }

    private fun displayElements(
        size: ScreenPoints,
        surfaceContext: SurfaceContext,
        interactionType: InteractionType? = null
    ): List<PgbsElement> {
        // Only CLICK changes the fill; handleColor is used by the Circle and RectangularPolygon
        // shapes but not by Square.
        val handleColor = if (interactionType == InteractionType.CLICK) {
            autodeskBlue300()
        } else {
            defaultFillColor
        }
        val borderStroke = handleBorderStroke(surfaceContext)
        // The same stroke in the fill color, used on the larger shape that is drawn second.
        val borderStrokeAfterFill =
            borderStroke.copy(stroke = defaultFillColor)
        // The hover outline is four times the normal border width, scaled by the same unitToPoints
        // factor.
        val hoverStroke = borderStroke.copy(
            stroke = autodeskBlue300(),
            strokeWidth = (handleBorderStrokeWidthScreenPoints * 4 * surfaceContext.unitToPoints(1f).toFloat())
                .toFloat().sfpt
        )
        // Border on both sides of the handle
        val doubleBorder = handleBorderStrokeWidthScreenPoints * 2
        // Subtracts one border width on each side, so a 12-point handle gives a 10-point inner
        // shape; width and height are always equal here.
        val base = size - doubleBorder
        val rectWidth = (base).toFloat()
        val rectHeight = (base).toFloat()
        val baseFill = size.toFloat()
        val fillWidth = baseFill
        val fillHeight = baseFill

        // Shapes are drawn in list order, so in every branch the full-size second shape is layered
        // after the border-sized first one.
        val elements = when (displayType) {
            // Square ignores interactionType: both rounded rects are filled white, the inner one
            // with the blue border and the outer one with a white border.
            HandleDisplayType.Square -> Stencil.roundedRectGeometry(
                rectWidth,
                rectHeight,
                rectWidth * RECT_HANDLE_RADIUS_RATIO,
                defaultFillColor,
                borderStroke,
                rotateBy ?: 0f
            ) +
                Stencil.roundedRectGeometry(
                    fillWidth,
                    fillHeight,
                    fillWidth * RECT_HANDLE_RADIUS_RATIO,
                    defaultFillColor,
                    borderStrokeAfterFill,
                    rotateBy ?: 0f
                )
            HandleDisplayType.Circle -> {
                // Shifts each ellipse by half its width so it is centred on the origin; a 10-point
                // ellipse moves by (-5, -5).
                val matrix = Matrix.translate(Vector(rectWidth / 2, rectWidth / 2).unaryMinus())
                val fillMatrix = Matrix.translate(Vector(fillWidth / 2, fillWidth / 2).unaryMinus())
                buildList<PgbsElement> {
                    add(
                        PgbsEllipse(
                            rectWidth,
                            rectHeight,
                            handleColor,
                            if (interactionType == InteractionType.HOVER_ADD) {
                                // HOVER_ADD keeps the blue border but dashes it in 2-point
                                // segments.
                                borderStroke.copy(strokeDashArray = listOf(2.sfpt, 2.sfpt))
                            } else {
                                borderStroke
                            },
                            matrix
                        )
                    )
                    // For either hover type the larger ellipse is unfilled and carries the thick
                    // hover outline; otherwise it is white with a white border.
                    if (interactionType == InteractionType.HOVER || interactionType == InteractionType.HOVER_ADD) {
                        add(
                            PgbsEllipse(
                                fillWidth,
                                fillHeight,
                                transparent(),
                                hoverStroke,
                                fillMatrix
                            )
                        )
                    } else {
                        add(
                            PgbsEllipse(
                                fillWidth,
                                fillHeight,
                                defaultFillColor,
                                borderStrokeAfterFill,
                                fillMatrix
                            )
                        )
                    }
                }
            }
            HandleDisplayType.RectangularPolygon -> {
                // The polygon is twice the handle size wide: size 12 gives 24 by 9.6, and 22 by
                // 7.6 after subtracting the borders.
                val width = 2 * baseFill
                val height = width * RECT_HANDLE_WIDTH_TO_HEIGHT_RATIO
                val widthAjusted = width - doubleBorder.toFloat()
                val heightAdjusted = height - doubleBorder.toFloat()
                val geometry = buildList {
                    addAll(
                        Stencil.roundedRectGeometry(
                            widthAjusted,
                            heightAdjusted,
                            heightAdjusted * RECT_HANDLE_RADIUS_RATIO,
                            handleColor,
                            borderStroke,
                            rotateBy ?: 0f
                        )
                    )
                    // Only HOVER draws the outer hover outline here; HOVER_ADD falls to the white
                    // outer shape.
                    if (interactionType == InteractionType.HOVER) {
                        addAll(
                            Stencil.roundedRectGeometry(
                                width,
                                height,
                                heightAdjusted * RECT_HANDLE_RADIUS_RATIO,
                                transparent(),
                                hoverStroke,
                                rotateBy ?: 0f
                            )
                        )
                    } else {
                        addAll(
                            Stencil.roundedRectGeometry(
                                width,
                                height,
                                height * RECT_HANDLE_RADIUS_RATIO,
                                defaultFillColor,
                                borderStrokeAfterFill,
                                rotateBy ?: 0f
                            )
                        )
                    }
                }
                geometry
            }
            is HandleDisplayType.MarkupOverlayRectangle -> emptyList()
        }

        return elements
    }

    fun checkHit(
        hitPoint: Vector,
        size: ScreenPoints,
        tolerance: ScreenPoints,
        screenContext: ScreenContext,
        surfaceContext: SurfaceContext
    ): Boolean {
        // Handle size and tolerance are converted to surface units; the hit shape uses the full
        // size, not the size minus borders.
        val handleSize = surfaceContext.pointsToUnit(screenContext.screenPointsToSurfacePoints(size))
        val toleranceSize =
            surfaceContext.pointsToUnit(screenContext.screenPointsToSurfacePoints(tolerance))
        // Offset from the handle's centre, used by the Square, Circle and RectangularPolygon
        // tests; MarkupOverlayRectangle uses hitPoint directly.
        val localHitPoint = hitPoint - point
        when (displayType) {
            HandleDisplayType.Square -> {
                val rectPoints = Stencil.roundedRectPoints(
                    handleSize,
                    handleSize,
                    handleSize * RECT_HANDLE_RADIUS_RATIO,
                    rotateBy ?: 0f
                )
                // Counts as a hit when the point is inside the rounded polygon or within the
                // tolerance of its edges.
                if (PolygonalArea.borders(rectPoints, localHitPoint, toleranceSize) ||
                    PolygonalArea.contains(rectPoints, localHitPoint)
                ) {
                    return true
                }
            }
            HandleDisplayType.Circle -> {
                // Tolerance widens the radius; with handleSize 12 and tolerance 4 the radius is
                // 10, so a point hits when its squared distance is at most 100, which avoids a
                // square root.
                val radius = (handleSize / 2) + toleranceSize
                if (localHitPoint.sqrMagnitude() <= radius.pow(2)) {
                    return true
                }
            }
            HandleDisplayType.RectangularPolygon -> {
                // Same 2 : 0.4 proportions as the drawn polygon, but without the border
                // subtraction.
                val width = (handleSize * 2)
                val height = width * RECT_HANDLE_WIDTH_TO_HEIGHT_RATIO
                val points = Stencil.roundedRectPoints(
                    width,
                    height,
                    height * RECT_HANDLE_RADIUS_RATIO,
                    rotateBy ?: 0f
                )
                if (PolygonalArea.borders(points, localHitPoint, toleranceSize) ||
                    PolygonalArea.contains(points, localHitPoint)
                ) {
                    return true
                }
            }
            is HandleDisplayType.MarkupOverlayRectangle -> {
                // The span is centred on point, so its corner is point minus half the span, and
                // both tests take the absolute hitPoint.
                val rect = displayType.span
                if (RectangularArea.borders(
                        point - (rect / 2f),
                        rect,
                        hitPoint,
                        toleranceSize
                    ) ||
                    RectangularArea.contains(point - (rect / 2f), rect, hitPoint)
                ) {
                    return true
                }
            }
        }
        // Reached when the selected shape test fails, since each matching branch returns true
        // early.
        return false
    }

    /**
     * NONE, like a null interactionType, gets the default white fill and white outer border.
     */
    enum class InteractionType {
        HOVER, CLICK, HOVER_ADD, NONE
    }
}
