/*
 * Draws an F2D's geometry as a translucent overlay stretched to fill the view, and reports which
 * database id a tap lands on. onDraw rebuilds geomatrix from the current width and height.
 * onTouchEvent inverts that same matrix to turn tap pixels back into geometry coordinates, so taps
 * map correctly only after a draw at the current size. A hit is shown in a Toast, with properties
 * from pdb when it is set.
 */
package com.ixlebex.android.bim.pgbimlib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import timber.log.Timber

class F2DGeometryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyle, defStyleRes) {

    var f2d : F2D? = null
    var pdb : PDB? = null
    /**
     * Read only when the paints below are built, so assigning it later does not recolor them.
     */
    var overlayColor = Color.parseColor("#0085DE")

    private var geomatrix = Matrix()

    private val stroke = Paint().apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        color = overlayColor
        // Alpha is set after color because setting the color also replaces alpha.
        alpha = 30
    }

    private val fill = Paint().apply {
        style = Paint.Style.FILL
        color = overlayColor
        alpha = 30
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if (canvas == null || f2d == null) return
        // Copies the mutable property into a local so it cannot change mid-draw.
        val f2d = f2d ?: return

        val stats = mutableMapOf<String, Long>()

        // Saved before setMatrix so restoreToCount below undoes the geometry transform.
        val saveCount = canvas.save()

        val stroke = stroke.apply {
            // Given in normalized units; the canvas scale turns it into pixels, so with f2dWidth
            // 1000 and width 1500 it draws 4.5 pixels wide.
            strokeWidth = 3f / f2d.dimensions.f2dWidth
        }

        // Map normalized geometry coordinates to view space, flipping the y axis
        val matrix = geomatrix.also {
            it.reset()
            it.postScale(width.toFloat(), -height.toFloat())
            // With width 1500 and height 1000, point (0.5, 0.25) scales to (750, -250), then
            // shifts to (750, 750).
            it.postTranslate(0f, height.toFloat())
        }.also { geomatrix = it }

        canvas.setMatrix(matrix)

        Timber.d("Geometry stats: %s elements", f2d.flatGeometry.size)

        f2d.flatGeometry
            .forEach { geometry ->
                val paint = when (geometry) {
                    is Geometry.PolyLine -> if (geometry.filled) fill else stroke
                    is Geometry.CircularArc -> stroke
                    is Geometry.Arc -> stroke
                    else -> fill
                }

                val className = geometry::class.java.simpleName
                // Counts per geometry class feed only the debug log after drawing.
                stats[className] = (stats[className] ?: 0L) + 1L

                canvas.drawPath(geometry.path, paint)
            }

        canvas.restoreToCount(saveCount)
        Timber.d("Done drawring! %s", stats.entries.joinToString { "${it.key}: ${it.value}" })
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val f2d = f2d ?: return false

        if (event.action == MotionEvent.ACTION_UP && event.pointerCount == 1) {
            // Reverses the last draw's mapping, so a tap at (750, 750) in a 1500×1000 view gives
            // (0.5, 0.25).
            val inverted = Matrix().also { geomatrix.invert(it) }
            val coords = floatArrayOf(event.x, event.y)

            inverted.mapPoints(coords)

            val point = PointF(coords[0], coords[1])

            // Stops at the first id whose geometry is hit, so map order decides overlapping
            // shapes.
            f2d.geometry.forEach { (dbId, geometries) ->
                val geometry = Geometry.hitTest(point, geometries)

                if (geometry != null) {
                    Timber.d("Hit test: %s matched dbid %s at %s", geometry, dbId, point)
                    Toast.makeText(context, "db Id: $dbId geometry: ${geometry::class.java.simpleName} props: ${pdb?.getPropertiesForDbIds(listOf(dbId), false)}", Toast.LENGTH_LONG).show()
                    return true
                }
            }

            Timber.d("Hit test failed at %s", point)

            return false
        }

        // Other actions and multi-pointer events fall through to the default View handling.
        return super.onTouchEvent(event)
    }
}
