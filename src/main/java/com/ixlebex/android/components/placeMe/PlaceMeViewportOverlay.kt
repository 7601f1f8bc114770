/*
 * Draws every viewport in the list as a rounded rectangle on this view's canvas, filled first and
 * then outlined. The fill and outline paints and the corner radius come from resources once, when
 * the view is created. Assigning a new list redraws all of it.
 */
package com.ixlebex.android.components.placeMe

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.ixlebex.android.components.R

class PlaceMeViewportOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    var viewports: List<ScreenViewport> = emptyList()
        set(value) {
            field = value
            // postInvalidate only schedules the redraw, so the list may be set from a non-UI
            // thread; onDraw reads the new list on the next pass.
            postInvalidate()
        }

    private val strokePaint = Paint().also {
        it.color = ContextCompat.getColor(context, R.color.autodesk_blue_500)
        it.style = Paint.Style.STROKE
        it.strokeWidth = resources.getDimension(R.dimen.place_me_viewport_stroke_width)
    }
    private val fillPaint = Paint().also {
        it.color = ContextCompat.getColor(context, R.color.blue_500_15)
        it.style = Paint.Style.FILL
    }
    private val cornerRadius = resources.getDimension(R.dimen.place_me_viewport_corner_radius)

    override fun onDraw(canvas: Canvas) {
        viewports.forEach { viewport ->
            canvas.drawRoundRect(viewport.bounds, cornerRadius, cornerRadius, fillPaint)
            // The outline is drawn after the fill so that the fill does not cover it.
            canvas.drawRoundRect(viewport.bounds, cornerRadius, cornerRadius, strokePaint)
        }
    }
}
