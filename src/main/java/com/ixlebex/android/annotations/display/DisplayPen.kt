/*
 * Keeps a pen stroke as a path in document coordinates, built from the pen's points at
 * construction and extended by addPoint, and draws it in sheet coordinates. calculateDraw copies
 * that path through the draw matrix and sets the stroke width. Highlighter mode gets a zoom-scaled
 * width and partial alpha; LINE mode gets the default width. shiftPosition moves only the document
 * path, so calculateDraw must run again before drawing shows the move. didTouchPath tests a
 * sheet-space touch path against the painted stroke.
 */
package com.ixlebex.android.annotations.display

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import com.ixlebex.android.annotations.AnnotationDrawParams
import com.ixlebex.android.annotations.Pen

/**
 * Used for converting the doc frame coordinates of Pen to sheet coordinates and drawing a line.
 */
open class DisplayPen(val pen: Pen) : DisplayRectangle(pen) {
    protected val docPath: Path = Path()
    protected val drawPath: Path = Path()
    private val pathTranslation = Matrix()

    init {
        paint.strokeCap = Paint.Cap.ROUND

        setPath()
    }

    override fun shiftPosition(deltaX: Float, deltaY: Float) {
        // Move the document path by the negated deltas
        pathTranslation.reset()
        pathTranslation.postTranslate(-deltaX, -deltaY)
        docPath.transform(pathTranslation)
    }

    override fun calculateDraw(drawMatrix: Matrix, drawParams: AnnotationDrawParams) {
        super.calculateDraw(drawMatrix, drawParams)

        // Copying before transforming keeps docPath in document units; transforming docPath itself
        // would compound the matrix on every call.
        drawPath.set(docPath)
        drawPath.transform(drawMatrix)

        val strokeWidth: Float
        if (!"LINE".equals(pen.penMode, ignoreCase = true)) { // not a line = highlighter
            // 30 divided by initial zoom, then scaled: initZoom 1.5 with a scale of 2 gives 20 * 2
            // = 40.
            strokeWidth = drawMatrix.mapRadius(HIGHLIGHTER_THICKNESS / pen.initZoom)
            paint.alpha = 136
        } else {
            strokeWidth = drawParams.defaultStrokeWidth
        }

        paint.strokeWidth = strokeWidth
    }

    override fun drawAnnotation(resources: Resources, c: Canvas, drawParams: AnnotationDrawParams) {
        c.drawPath(drawPath, paint)
    }

    /**
     * Returns true only when the touch path overlaps what the paint covers (the stroke's outline,
     * and for a filled ruler also its inside) and the two bounding boxes overlap.
     */
    fun didTouchPath(sheetTouchPath: Path): Boolean {
        val touchedPath = Path()
        // A copy is used so the shared paint's style is untouched; getFillPath turns the stroke
        // into the area it actually covers.
        Paint(paint).apply { if (style == Paint.Style.FILL) style = Paint.Style.FILL_AND_STROKE }
            .getFillPath(drawPath, touchedPath)
        touchedPath.op(sheetTouchPath, Path.Op.INTERSECT)

        return !touchedPath.isEmpty && touchIntersectsPath(
            sheetTouchPath,
            drawPath
        )

    }

    private fun touchIntersectsPath(sheetTouchPath: Path, drawPath: Path): Boolean {
        val sheetBoundsF = RectF()
        sheetTouchPath.computeBounds(sheetBoundsF, false)
        val annoBoundsF = RectF()
        drawPath.computeBounds(annoBoundsF, false)

        return RectF.intersects(sheetBoundsF, annoBoundsF)
    }

    private fun setPath() {
        val count = pen.apoints.size
        var x = 0
        var y = 0
        if (count > 0) {
            val dpt = pen.apoints[0]
            // Stored points are truncated to whole numbers here, while addPoint keeps fractional
            // coordinates.
            x = dpt.x.toInt()
            y = dpt.y.toInt()
            docPath.moveTo(x.toFloat(), y.toFloat())

            // draw dot if only one point
            if (count == 1) {
                // A one-unit segment gives a single point some length, so the round cap draws a
                // visible dot.
                docPath.lineTo(x + 1.toFloat(), y.toFloat())
            }
        }
        for (i in 1 until count) {
            val pt = pen.apoints[i]
            x = pt.x.toInt()
            y = pt.y.toInt()
            docPath.lineTo(x.toFloat(), y.toFloat())
        }
    }

    fun addPoint(point: PointF) {
        addPoint(point.x, point.y)
    }

    private fun addPoint(x: Float, y: Float) {
        // The apoints list is only read here, so the first call moves to the point only while the
        // pen's stored list is still empty.
        if (pen.apoints.size == 0) {
            docPath.moveTo(x, y)
        } else {
            docPath.lineTo(x, y)
        }
    }

    companion object {
        private const val HIGHLIGHTER_THICKNESS = 30.0f
    }
}
