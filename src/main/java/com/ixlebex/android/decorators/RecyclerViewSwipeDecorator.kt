/*
 * Paints the background, icon and label behind a row while ItemTouchHelper swipes it. Callers
 * build a Builder from the onChildDraw arguments, set colours, icons and labels for each
 * direction, call create(), then decorate(). create passes the same two Side objects on, so the
 * decorator reads whatever the builder set. decorate picks the Side from the sign of dX, clips to
 * the uncovered strip, lays the icon in from that edge and places the label after it.
 */
package com.ixlebex.android.decorators

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Draws what lies under a row being swiped (from ItemTouchHelper.Callback.onChildDraw): the
 * background colour of the swipe direction, its action icon and its label, in the part of the row
 * that the swipe has uncovered. A swipe to the left uncovers the right edge; a swipe to the right
 * uncovers the left edge.
 */
class RecyclerViewSwipeDecorator private constructor(
    private val canvas: Canvas,
    private val recyclerView: RecyclerView,
    private val viewHolder: RecyclerView.ViewHolder,
    private val dX: Float,
    private val actionState: Int,
    private val left: Side,
    private val right: Side
) {

    /** What is drawn for one swipe direction. */
    private class Side {
        /**
         * Null leaves the uncovered area unpainted, so whatever the canvas already holds shows
         * through.
         */
        @ColorInt var backgroundColor: Int? = null
        @DrawableRes var actionIcon: Int? = null
        var label: String? = null
        @ColorInt var labelColor: Int = android.graphics.Color.DKGRAY
    }

    fun decorate() {
        // Drag moves and a resting row with dX of 0 draw nothing; the canvas is left untouched
        // because save() comes after this return.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE || dX == 0f) return
        val item = viewHolder.itemView
        val swipedLeft = dX < 0
        val side = if (swipedLeft) left else right
        // The area is the strip the row has moved off: with item.right 1080 and dX -200 it is
        // Rect(880, top, 1080, bottom); with item.left 0 and dX 150 it is Rect(0, top, 150,
        // bottom).
        val area = if (swipedLeft) {
            Rect(item.right + dX.roundToInt(), item.top, item.right, item.bottom)
        } else {
            Rect(item.left, item.top, item.left + dX.roundToInt(), item.bottom)
        }

        canvas.save()
        // Clipping to the uncovered strip hides any part of the icon or label that lies beyond the
        // swipe so far, so they appear gradually; restore() at the end undoes the clip for the
        // rest of onChildDraw.
        canvas.clipRect(area)
        side.backgroundColor?.let { color ->
            canvas.drawRect(area, Paint().apply { this.color = color })
        }

        val context = recyclerView.context
        val margin = dp(16f)
        // contentEdge starts 16dp inside the uncovered edge and marks the inner limit for the next
        // thing drawn; for a left swipe, content grows leftward from it.
        var contentEdge = if (swipedLeft) item.right - margin else item.left + margin
        side.actionIcon?.let { res ->
            ContextCompat.getDrawable(context, res)?.let { icon ->
                val top = item.top + (item.height - icon.intrinsicHeight) / 2
                val iconLeft = if (swipedLeft) contentEdge - icon.intrinsicWidth else contentEdge
                icon.setBounds(iconLeft, top, iconLeft + icon.intrinsicWidth, top + icon.intrinsicHeight)
                icon.draw(canvas)
                // The edge moves past the icon plus half the margin (8dp), so the label sits
                // beside the icon on the side away from the row edge; with no icon, the label
                // starts at the first edge.
                contentEdge = if (swipedLeft) iconLeft - margin / 2 else iconLeft + icon.intrinsicWidth + margin / 2
            }
        }
        side.label?.let { label ->
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = side.labelColor
                textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, 14f, context.resources.displayMetrics
                )
                typeface = Typeface.DEFAULT_BOLD
            }
            val width = paint.measureText(label)
            val x = if (swipedLeft) contentEdge - width else contentEdge.toFloat()
            // ascent is negative and descent positive, so subtracting their half-sum centres the
            // glyphs on the row's middle: ascent -30 and descent 8 put the baseline 11px below the
            // middle.
            val y = item.top + item.height / 2f - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(label, x.toFloat(), y, paint)
        }
        canvas.restore()
    }

    private fun dp(value: Float): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, value, recyclerView.context.resources.displayMetrics
    ).roundToInt()

    class Builder(
        private val canvas: Canvas,
        private val recyclerView: RecyclerView,
        private val viewHolder: RecyclerView.ViewHolder,
        private val dX: Float,
        @Suppress("unused") private val dY: Float,
        private val actionState: Int,
        @Suppress("unused") private val isCurrentlyActive: Boolean
    ) {
        private val left = Side()
        private val right = Side()

        fun addSwipeLeftBackgroundColor(@ColorInt color: Int) = apply { left.backgroundColor = color }

        fun addSwipeRightBackgroundColor(@ColorInt color: Int) = apply { right.backgroundColor = color }

        fun addSwipeLeftActionIcon(@DrawableRes drawableId: Int) = apply { left.actionIcon = drawableId }

        fun addSwipeRightActionIcon(@DrawableRes drawableId: Int) = apply { right.actionIcon = drawableId }

        fun addSwipeLeftLabel(label: String) = apply { left.label = label }

        fun addSwipeRightLabel(label: String) = apply { right.label = label }

        fun setSwipeLeftLabelColor(@ColorInt color: Int) = apply { left.labelColor = color }

        fun setSwipeRightLabelColor(@ColorInt color: Int) = apply { right.labelColor = color }

        fun create() = RecyclerViewSwipeDecorator(canvas, recyclerView, viewHolder, dX, actionState, left, right)
    }
}
