/*
 * Keeps a freehand stroke as a point list on top of a rectangle annotation, widening the inherited
 * frame so each added point has a 75-unit margin around it. addPoint seeds the frame on the first
 * point and only widens it afterwards, and updateFrame adds two seed points when the list is
 * empty.
 */
package com.ixlebex.android.annotations

import android.graphics.PointF
import android.graphics.RectF
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.ixlebex.android.R
import com.ixlebex.android.io.json.graphics.ArrayPointDeserializer
import com.ixlebex.android.io.json.graphics.ArrayPointSerializer
import java.util.LinkedList

open class Pen
    : Rectangle() {
    @JsonProperty("apoints")
    @JsonSerialize(contentUsing = ArrayPointSerializer::class)
    @JsonDeserialize(contentUsing = ArrayPointDeserializer::class)
    internal val apoints: MutableList<PointF> = LinkedList<PointF>()

    @JsonProperty("pen_mode")
    internal open var penMode = LINE_MODE

    init {
        type = "pen"
    }

    // Needs three points, so the two points seeded by updateFrame alone do not pass.
    override fun isValid(): Boolean = apoints.size >= 3

    override fun shiftPosition(deltaX: Float, deltaY: Float) {
        super.shiftPosition(deltaX, deltaY)
        apoints.forEach { it.offset(-deltaX, -deltaY) }
    }

    // On an empty stroke the seeded points make addPoint replace the frame just set: left 10, top
    // 20 ends as -65..85.1 by -55..95.1.
    override fun updateFrame(left: Float, top: Float, right: Float, bottom: Float) {
        super.updateFrame(left, top, right, bottom)
        if (apoints.isEmpty()) {
            addPoint(left, top)
            addPoint(left + .1f, top + .1f)
        }
    }

    fun addPoint(point: PointF) {
        addPoint(point.x, point.y)
    }

    internal fun addPoint(x: Float, y: Float) {
        // The first point resets the frame to a 1-by-1 square centred on it, discarding its
        // earlier bounds.
        if (apoints.isEmpty()) {
            // frame must be non-null here, or !! throws.
            frame!!.also {
                it.left = x - .5f
                it.right = x + .5f
                it.top = y - .5f
                it.bottom = y + .5f
            }
        }
        apoints.add(PointF(x, y))

        // Grow the frame so it keeps a margin of 75 around every point
        val xMax = x + 75f

        frame!!.also {
            var boundary = x - 75f
            if (boundary < it.left) it.left = boundary

            boundary = xMax
            if (boundary > it.right) it.right = boundary

            boundary = y - 75f
            if (boundary < it.top) it.top = boundary

            boundary = y + 75f
            if (boundary > it.bottom) it.bottom = boundary
        }
    }

    override fun getPluralResource(specifyPublished: Boolean): Int {
        // Any mode other than LINE, ignoring case, picks the highlight strings; the published
        // variant needs both specifyPublished and isPublished.
        return if (!LINE_MODE.equals(penMode, ignoreCase = true)) {
            if (specifyPublished && isPublished) {
                R.plurals.annotation_description_master_highlight
            } else {
                R.plurals.annotation_description_highlight
            }
        } else {
            if (specifyPublished && isPublished) {
                R.plurals.annotation_description_master_pen
            } else {
                R.plurals.annotation_description_pen
            }
        }
    }

    // This comparison is case-sensitive, so only an exact HIGH yields high.
    override val specificType: String?
        get() = if (HIGH_MODE == penMode) "high" else type

    companion object {
        /**
         * One shared instance in LINE mode with no points.
         */
        val EMPTY = Pen()

        const val LINE_MODE = "LINE"
        const val HIGH_MODE = "HIGH"
    }
}
