/*
 * Clips everything this linear layout draws, its children included, to a rounded rectangle the
 * size of the view. The clip path is rebuilt whenever the size or the corner radius changes, and
 * it is applied in dispatchDraw, so child backgrounds stop at the curved edges.
 */
package com.ixlebex.alloy.widget.flyout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout
import com.ixlebex.alloy.utils.dp

/**
 * Linear layout with round corners and hidden children overflow (to make child color not cover the radius)
 */
class AlloyCurveLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    private val path: Path = Path()
    private var radius: Float = 4.dp.toFloat()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        path.reset()
        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        path.addRoundRect(rectF, radius, radius, Path.Direction.CW)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Clipping before super.dispatchDraw means every child is drawn inside the rounded path.
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
    }

    fun setCornerRadius(radius: Float) {
        this.radius = radius
        path.reset()
        // Before the first layout, width and height are 0. onSizeChanged later rebuilds the path
        // from the stored radius.
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, Path.Direction.CW)
        invalidate()
    }
}
