/*
 * Places a point annotation as a square of fixed size centered on its mapped frame center, so its
 * size does not follow the matrix scale. A document-space copy of that square is kept for hit
 * testing. Subclasses supply the half-side through getFixedSize.
 */
package com.ixlebex.android.annotations.display

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import com.ixlebex.android.annotations.AnnotationDrawParams
import com.ixlebex.android.annotations.PointAnnotation

abstract class DisplayPointAnnotation(val point: PointAnnotation) : DisplayAnnotation(point) {
    internal abstract fun getFixedSize(drawParams: AnnotationDrawParams): Float
    private val touchFrame: RectF = RectF()
    private val invMatrix: Matrix = Matrix()

    override fun getDrawFrame(drawMatrix: Matrix): RectF {
        return RectF(drawFrame)
    }

    override fun calculateDraw(drawMatrix: Matrix, drawParams: AnnotationDrawParams) {
        super.calculateDraw(drawMatrix, drawParams)

        drawMatrix.mapRect(drawFrame, point.frame)
        val radius = getFixedSize(drawParams)

        // Radius is half the side: center (50, 80) with radius 12 gives the square (38, 68) to
        // (62, 92).
        drawFrame.set(
            drawFrame.centerX() - radius, drawFrame.centerY() - radius,
            drawFrame.centerX() + radius, drawFrame.centerY() + radius
        )

        // Mapping back through the inverse means isInside expects click points in document
        // coordinates.
        drawMatrix.invert(invMatrix)
        invMatrix.mapRect(touchFrame, drawFrame)
    }

    override fun isInside(click: PointF): Boolean {
        return touchFrame.contains(click.x, click.y)
    }
}
