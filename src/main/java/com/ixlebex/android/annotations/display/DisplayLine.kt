/*
 * Maps a line annotation's start and end points from document coordinates into sheet coordinates
 * and draws a straight segment between them. Drawing only reads the cached endpoints, so
 * calculateDraw must run first.
 */
package com.ixlebex.android.annotations.display

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Matrix
import com.ixlebex.android.annotations.AnnotationDrawParams
import com.ixlebex.android.annotations.Line

/**
 * Used for converting the doc frame coordinates of Line to sheet coordinates and drawing a line.
 */
open class DisplayLine(val line: Line) : DisplayAnnotation(line) {
    internal var x1: Float = 0.toFloat()
    internal var x2: Float = 0.toFloat()
    internal var y1: Float = 0.toFloat()
    internal var y2: Float = 0.toFloat()

    override fun calculateDraw(drawMatrix: Matrix, drawParams: AnnotationDrawParams) {
        super.calculateDraw(drawMatrix, drawParams)

        // mapPoints rewrites the array in place as two (x, y) pairs. For example, with a scale of
        // 2, start (10, 5) becomes (20, 10).
        val pts = floatArrayOf(line.startX, line.startY, line.endX, line.endY)
        drawMatrix.mapPoints(pts)

        x1 = pts[0]
        y1 = pts[1]
        x2 = pts[2]
        y2 = pts[3]
    }

    override fun drawAnnotation(resources: Resources, c: Canvas, drawParams: AnnotationDrawParams) {
        c.drawLine(x1, y1, x2, y2, paint)
    }
}
