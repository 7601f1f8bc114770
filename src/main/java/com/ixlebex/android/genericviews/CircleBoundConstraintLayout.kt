package com.ixlebex.android.genericviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.min

/**
 * A [ConstraintLayout] that clips its drawn child views into a circle.
 *
 * If this layout is 100 x 200px, its radius will be 50px. If a [border_width] is specified
 * it is drawn along the edge of the circle, with its outer half clipped away.
 */
open class CircleBoundConstraintLayout : ConstraintLayout {

    private val clipPath = Path()
    private val borderPaint = Paint()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    ) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CircleBoundConstraintLayout,
            0,
            0
        )
        // Defaults to 0 when the border_width attribute is absent.
        borderPaint.strokeWidth = typedArray.getDimension(
            R.styleable.CircleBoundConstraintLayout_border_width,
            0f
        )
        borderPaint.style = Paint.Style.STROKE
        borderPaint.color = Color.BLACK
        // Recycled once the border width has been read, since the attributes are not needed after
        // that.
        typedArray.recycle()
    }

    override fun dispatchDraw(canvas: Canvas) {
        val boundX = measuredWidth / 2f
        val boundY = measuredHeight / 2f
        // The smaller half-dimension is used so the circle fits inside both sides. For example,
        // 100 x 200px gives a radius of 50px.
        val radius = min(boundX, boundY)
        // The clip must be applied before the children draw. The border is drawn afterwards, so it
        // sits on top and its outer half falls outside the clip.
        clipToCircle(canvas, boundX, boundY, radius)
        super.dispatchDraw(canvas)
        canvas.drawCircle(boundX, boundY, radius, borderPaint)
    }

    private fun clipToCircle(canvas: Canvas, x: Float, y: Float, radius: Float) {
        // The path is reset so circles from earlier draws do not build up.
        clipPath.reset()
        clipPath.addCircle(x, y, radius, Path.Direction.CCW)
        canvas.clipPath(clipPath)
    }
}
