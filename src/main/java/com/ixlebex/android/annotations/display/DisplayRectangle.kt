/*
 * Draws a rectangle annotation by copying drawFrame, truncated to whole pixels, into one reused
 * Rect and filling it with the inherited paint. drawFrame must already be set when drawAnnotation
 * runs.
 */
package com.ixlebex.android.annotations.display

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect

import com.ixlebex.android.annotations.AnnotationDrawParams
import com.ixlebex.android.annotations.Rectangle

open class DisplayRectangle(val rectangle: Rectangle) : DisplayAnnotation(rectangle) {

    /**
     * DisplayRectArea reads this Rect after calling super.drawAnnotation to draw its border.
     */
    protected val rect: Rect by lazy { Rect() }

    override fun drawAnnotation(resources: Resources, c: Canvas, drawParams: AnnotationDrawParams) {
        // toInt truncates toward zero, so an edge at 10.7 lands on pixel 10.
        rect.left = drawFrame!!.left.toInt()
        rect.top = drawFrame!!.top.toInt()
        rect.right = drawFrame!!.right.toInt()
        rect.bottom = drawFrame!!.bottom.toInt()
        c.drawRect(rect, paint)
    }
}
