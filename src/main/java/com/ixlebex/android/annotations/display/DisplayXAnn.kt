/*
 * Draws an X annotation as two diagonals across the frame inherited from DisplayRectangle, using
 * that class's stroke paint.
 */
package com.ixlebex.android.annotations.display

import android.content.res.Resources
import android.graphics.Canvas
import com.ixlebex.android.annotations.AnnotationDrawParams
import com.ixlebex.android.annotations.Xann

class DisplayXAnn(private val xAnn: Xann) : DisplayRectangle(xAnn) {
    override fun drawAnnotation(resources: Resources, c: Canvas, drawParams: AnnotationDrawParams) {
        // Top-left to bottom-right, then top-right to bottom-left.
        c.drawLine(drawFrame.left, drawFrame.top, drawFrame.right, drawFrame.bottom, paint)
        c.drawLine(drawFrame.right, drawFrame.top, drawFrame.left, drawFrame.bottom, paint)
    }
}
