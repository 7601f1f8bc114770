/*
 * Models a line annotation as two endpoints alongside the inherited rectangle frame. The float
 * coordinates are the live state. The start and end lists are only their JSON form: toJSON fills
 * them from the floats before serializing, and postInit reads them back after loading. Frame
 * updates, control-point drags and shifts move the endpoints and the frame together. modifyFrame
 * also refits the frame around both endpoints plus a padding.
 */
package com.ixlebex.android.annotations

import android.graphics.PointF
import android.graphics.RectF
import com.fasterxml.jackson.annotation.JsonProperty
import com.ixlebex.android.R
import timber.log.Timber

open class Line : Rectangle() {

    /**
     * Serialized as two-element lists in the order x, y; written by updatePoints and read back in
     * postInit.
     */
    @field:JsonProperty("start") internal var start: List<Double>? = null
    @field:JsonProperty("end") internal var end: List<Double>? = null

    var startX = 0f
    var startY = 0f
    var endX = 0f
    var endY = 0f

    init {
        type = "line"
        drawType = "draw_type_point"
    }

    override fun toJSON(): String {
        // Copies the current float endpoints into the lists first, so the JSON reflects any edits
        // made since loading.
        updatePoints()
        return super.toJSON()
    }

    internal fun updatePoints() {
        start = ArrayList(listOf(startX.toDouble(), startY.toDouble()))
        end = ArrayList(listOf(endX.toDouble(), endY.toDouble()))
    }

    override fun updateFrame(frame: RectF) {
        super.updateFrame(frame)
        // With a RectF, the line runs from the frame's top-left corner to its bottom-right corner.
        this.startX = frame.left
        this.startY = frame.top
        this.endX = frame.right
        this.endY = frame.bottom
    }

    override fun updateFrame(left: Float, top: Float, right: Float, bottom: Float) {
        super.updateFrame(left, top, right, bottom)
        // This overload runs the line from top-right to bottom-left instead; for example, frame
        // (0, 0, 10, 20) gives start (10, 0) and end (0, 20).
        this.startX = right
        this.startY = top
        this.endX = left
        this.endY = bottom
    }

    override fun postInit() {
        super.postInit()
        // A missing list, or one with fewer than two entries, leaves the existing coordinates
        // untouched and only logs at verbose level.
        if (start != null && start!!.size >= 2) {
            startX = start!![0].toFloat()
            startY = start!![1].toFloat()
        } else {
            Timber.v("%s did not contain 2 values.", "start")
        }

        if (end != null && end!!.size >= 2) {
            endX = end!![0].toFloat()
            endY = end!![1].toFloat()
        } else {
            Timber.v("%s did not contain 2 values.", "end")
        }
    }

    override fun modifyFrame(point: ControlPoint, newPoint: PointF): ControlPoint {
        when (point) {
            ControlPoint.START -> {
                startX = newPoint.x
                startY = newPoint.y
            }
            ControlPoint.END -> {
                endX = newPoint.x
                endY = newPoint.y
            }
            else -> {}
        }

        // First widens the frame so the dragged point sits at least PADDING inside it; for
        // example, a point with x 50 and a left edge of 100 moves left to -25.
        if (newPoint.x - PADDING < frame!!.left) {
            frame!!.left = newPoint.x - PADDING
        }
        if (newPoint.x + PADDING > frame!!.right) {
            frame!!.right = newPoint.x + PADDING
        }
        if (newPoint.y - PADDING < frame!!.top) {
            frame!!.top = newPoint.y - PADDING
        }
        if (newPoint.y + PADDING > frame!!.bottom) {
            frame!!.bottom = newPoint.y + PADDING
        }

        // Each edge is then pulled inward, never outward, to PADDING beyond the endpoint nearest
        // it, so the frame shrinks back when the line gets shorter.
        if (startX <= endX) {
            if (startX - PADDING > frame!!.left) {
                frame!!.left = startX - PADDING
            }
        }
        if (endX < startX) {
            if (endX - PADDING > frame!!.left) {
                frame!!.left = endX - PADDING
            }
        }
        if (startY <= endY) {
            if (startY - PADDING > frame!!.top) {
                frame!!.top = startY - PADDING
            }
        }
        if (endY < startY) {
            if (endY - PADDING > frame!!.top) {
                frame!!.top = endY - PADDING
            }
        }
        if (startX >= endX) {
            if (startX + PADDING < frame!!.right) {
                frame!!.right = startX + PADDING
            }
        }
        if (endX > startX) {
            if (endX + PADDING < frame!!.right) {
                frame!!.right = endX + PADDING
            }
        }
        if (startY >= endY) {
            if (startY + PADDING < frame!!.bottom) {
                frame!!.bottom = startY + PADDING
            }
        }
        if (endY > startY) {
            if (endY + PADDING < frame!!.bottom) {
                frame!!.bottom = endY + PADDING
            }
        }

        // Returns the handle it was given, so the same endpoint stays selected while dragging.
        return point
    }

    override fun shiftPosition(deltaX: Float, deltaY: Float) {
        super.shiftPosition(deltaX, deltaY)
        // Endpoints move opposite to the deltas; for example, deltaX 5 takes startX from 20 to 15.
        startX -= deltaX
        startY -= deltaY
        endX -= deltaX
        endY -= deltaY
    }

    override fun getPluralResource(specifyPublished: Boolean): Int {
        // The published wording is used only when it is requested and the line is also published.
        return if (specifyPublished && isPublished)
            R.plurals.annotation_description_master_line
        else
            R.plurals.annotation_description_line
    }

    companion object {
        @JvmField val TAG: String = Line::class.java.simpleName
        /**
         * Margin added around the endpoints, in the same units as the frame coordinates.
         */
        private const val PADDING = 75f
    }
}
