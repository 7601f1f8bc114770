/*
 * Converts a parsed SVG tree into a flat list of Pgbs annotation elements placed in a width by
 * height box at a given origin. makeFrom builds one matrix from viewBox coordinates into that box,
 * and mapElements walks the tree recursively, multiplying in each presentation element's
 * transform. Non-path shapes get their coordinates already transformed, while paths keep their
 * data and carry the matrix. An optional background rectangle is appended after the reversed shape
 * list.
 */
package com.ixlebex.av2foundation.stencils

import com.ixlebex.av2foundation.annotations.PgbsElement
import com.ixlebex.av2foundation.annotations.PgbsEllipse
import com.ixlebex.av2foundation.annotations.PgbsLine
import com.ixlebex.av2foundation.annotations.PgbsPath
import com.ixlebex.av2foundation.annotations.PgbsPolygon
import com.ixlebex.av2foundation.annotations.PgbsPolyline
import com.ixlebex.av2foundation.annotations.PgbsRect
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.helpers.transparent
import com.ixlebex.av2foundation.helpers.white
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.svg.library.SvgCircleElement
import com.ixlebex.av2foundation.svg.library.SvgDefsElement
import com.ixlebex.av2foundation.svg.library.SvgElement
import com.ixlebex.av2foundation.svg.library.SvgEllipseElement
import com.ixlebex.av2foundation.svg.library.SvgLineElement
import com.ixlebex.av2foundation.svg.library.SvgParentElement
import com.ixlebex.av2foundation.svg.library.SvgPathElement
import com.ixlebex.av2foundation.svg.library.SvgPolygonElement
import com.ixlebex.av2foundation.svg.library.SvgPolylineElement
import com.ixlebex.av2foundation.svg.library.SvgPresentationElement
import com.ixlebex.av2foundation.svg.library.SvgRectElement
import com.ixlebex.av2foundation.svg.library.SvgRootElement
import com.ixlebex.av2foundation.svg.library.fill
import com.ixlebex.av2foundation.svg.library.points
import com.ixlebex.av2foundation.svg.library.transform

object SvgGeometry {

    fun makeFrom(
        origin: Vector,
        width: Float,
        height: Float,
        root: SvgRootElement?,
        fill: Color,
        stroke: Color,
        surfaceContext: SurfaceContext
    ): List<PgbsElement> {
        // A null root yields no elements, not even the background.
        if (root == null) return emptyList()

        // The scale factors map the viewBox span onto the target size; for example, a span of 100
        // by 50 drawn at 200 by 100 gives 2 on both axes. A zero span gives infinity or NaN here
        // rather than an exception.
        val vScaleX = width / root.viewBox.span.x
        val vScaleY = height / root.viewBox.span.y
        val vScale = Matrix.scale(vScaleX, vScaleY)
        val translate = Matrix.translate(root.viewBox.position.unaryMinus())

        val elementScale = vScale.times(translate)
        // lineScale adds the shift to origin on top of the viewBox shift and scale, and it becomes
        // the root matrix for mapElements.
        val lineScale = Matrix.translate(origin).times(elementScale)
        // The background exists only for a non-transparent fill: it covers the whole box at origin
        // and has a transparent stroke.
        val background = if (fill != transparent())
            listOf(
                PgbsRect(
                    width = width,
                    height = height,
                    rx = null,
                    ry = null,
                    fill = fill,
                    strokeParams = StrokeParams.initialStrokeParamsFor(PgbsType.RECT, transparent()),
                    transform = Matrix.translate(origin)
                )
            )
        else
            emptyList()
        val hasStroke = stroke != transparent()
        // A non-transparent stroke turns on recoloring in mapElements. The background is placed
        // after the reversed shapes, so it is the last element returned.
        return mapElements(surfaceContext, hasStroke, stroke, lineScale, root).reversed() + background
    }

    /**
     * Flattens the SVG tree into annotation elements; when a stroke color is given,
     * non-white fills and visible strokes take that color.
     */
    private fun mapElements(
        context: SurfaceContext,
        hasStroke: Boolean,
        color: Color,
        matrix: Matrix,
        element: SvgElement
    ): List<PgbsElement> {
        // If a parent is also a presentation element, its transform is folded in here and so
        // reaches all its children.
        val nextMatrix = when (element) {
            is SvgPresentationElement -> matrix.times(element.transform)
            else -> matrix
        }
        // Parent types are matched first, so a parent is only recursed into and is never drawn
        // itself.
        return when (element) {
            is SvgParentElement -> {
                when (element) {
                    is SvgDefsElement -> emptyList()
                    else -> element.children.flatMap {
                        mapElements(context, hasStroke, color, nextMatrix, it)
                    }
                }
            }
            is SvgPresentationElement -> {
                // Stroke width and dash lengths are converted through nextMatrix.onlyScale() into
                // surface points.
                val paramNoTransform = element.strokeParams(nextMatrix.onlyScale(), context)

                // A missing fill becomes transparent, and transparent and white are kept. With
                // recoloring on, any other fill takes the stroke color, so red with a blue stroke
                // color becomes blue.
                val fill = element.fill?.let {
                    when {
                        it == transparent() -> it
                        it != white() && hasStroke -> color
                        else -> it
                    }
                } ?: transparent()

                // Only visible strokes are recolored, so a shape without a stroke does not gain
                // one.
                val strokeParams = if (paramNoTransform.stroke != transparent() && hasStroke) {
                    paramNoTransform.updateColor(color)
                } else {
                    paramNoTransform
                }

                when (element) {
                    is SvgLineElement -> {
                        // Both endpoints go through the full matrix, which leaves the line with an
                        // identity transform.
                        val (x1, y1) = Vector(element.x1, element.y1).transform(nextMatrix)
                        val (x2, y2) = Vector(element.x2, element.y2).transform(nextMatrix)
                        listOf(PgbsLine(x1, y1, x2, y2, strokeParams, Matrix.identity()))
                    }
                    is SvgCircleElement -> {
                        // For example, r = 5 under a scale of 2 with its center mapped to (30, 40)
                        // gives a 20 by 20 ellipse translated to its top-left corner at (20, 30).
                        val center = Vector(element.cx, element.cy).transform(nextMatrix)
                        val (width, height) = Vector(element.r * 2, element.r * 2)
                            .transform(nextMatrix.onlyScale())
                        listOf(PgbsEllipse(width, height, fill, strokeParams, Matrix.translate(center - Vector(width / 2.0f, height / 2.0f))))
                    }
                    is SvgEllipseElement -> {
                        val center = Vector(element.cx, element.cy).transform(nextMatrix)
                        val (width, height) = Vector(element.rx * 2, element.ry * 2)
                            .transform(nextMatrix.onlyScale())
                        listOf(PgbsEllipse(width, height, fill, strokeParams, Matrix.translate(center - Vector(width / 2.0f, height / 2.0f))))
                    }
                    is SvgRectElement -> {
                        // The corner uses the full matrix and the size uses only onlyScale();
                        // corner radii are passed as null.
                        val (x, y) = Vector(element.x, element.y).transform(nextMatrix)
                        val (width, height) = Vector(element.width, element.height)
                            .transform(nextMatrix.onlyScale())
                        listOf(PgbsRect(width, height, null, null, fill, strokeParams, Matrix.translate(Vector(x, y))))
                    }
                    is SvgPathElement -> {
                        // The path data stays in SVG coordinates and nextMatrix travels as its
                        // transform. Its stroke params are therefore rebuilt with an identity
                        // matrix, keeping the possibly recolored stroke color.
                        listOf(PgbsPath(element.d, fill, element.strokeParams(Matrix.identity(), context).updateColor(strokeParams.stroke), nextMatrix))
                    }
                    is SvgPolylineElement -> {
                        // The points are transformed through nextMatrix, so the element gets an
                        // identity transform; a polyline takes no fill.
                        val points = element.points.map { it.transform(nextMatrix) }
                        listOf(PgbsPolyline(points, strokeParams, Matrix.identity()))
                    }
                    is SvgPolygonElement -> {
                        val points = element.points.map { it.transform(nextMatrix) }
                        listOf(PgbsPolygon(points, fill, strokeParams, Matrix.identity()))
                    }
                    else -> emptyList()
                }
            }
            else -> emptyList()
        }
    }
}
