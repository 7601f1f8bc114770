/*
 * Pairs a fill and a stroke Paint and draws each Geometry path with the paint that suits its kind.
 * Filled polylines and any unrecognised geometry get the fill paint, while unfilled polylines,
 * circular arcs and arcs get the stroke paint, which rounds its joins and caps.
 */
package com.ixlebex.android.bim.ui

import android.graphics.Canvas
import android.graphics.Paint
import com.ixlebex.android.bim.pgbimlib.Geometry

class GeometryPaint(
    val fill: Paint,
    val stroke: Paint,
) {

    companion object {
        fun fillPaint(paintColor: Int, alphaValue: Int) =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                color = paintColor
                alpha = alphaValue
            }

        fun strokePaint(paintColor: Int, alphaValue: Int) =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                // The width is in canvas units before any matrix, so under F2DOverlayRenderer's
                // scale the drawn line narrows with the texture scale.
                strokeWidth = 50f
                strokeJoin = Paint.Join.ROUND
                strokeCap = Paint.Cap.ROUND
                color = paintColor
                alpha = alphaValue
            }
    }

    /**
     * The default alpha of 38 out of 255 makes both paints mostly transparent, so overlapping
     * shapes build up colour.
     */
    constructor(
        color: Int,
        alpha: Int = 38
    ) : this(fillPaint(color, alpha), strokePaint(color, alpha))

    fun draw(geometry: Geometry, canvas: Canvas) {
        canvas.drawPath(geometry.path, choosePaint(geometry))
    }

    private fun choosePaint(geometry: Geometry): Paint {
        return if (geometry is Geometry.PolyLine) {
            if (geometry.filled) fill else stroke
        } else if (geometry is Geometry.CircularArc) {
            stroke
        } else if (geometry is Geometry.Arc) {
            stroke
        } else {
            fill
        }
    }
}
