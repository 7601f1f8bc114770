/*
 * Draws a flat coloured bar below every visible RecyclerView child. Dimensions and colour are
 * resolved once from resource ids into a single-layer LayerDrawable, whose layer height and insets
 * fix its size; onDrawOver then only positions and draws it.
 */
package com.ixlebex.alloy.widget.recycler

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.alloy.R

class AlloyItemDecoration(
        context: Context,
        @DimenRes leftSpace: Int = R.dimen.alloy_no_space,
        @DimenRes topSpace: Int = R.dimen.alloy_no_space,
        @DimenRes rightSpace: Int = R.dimen.alloy_no_space,
        @DimenRes bottomSpace: Int = R.dimen.alloy_no_space,
        @DimenRes height: Int = R.dimen.alloy_single_dp,
        @ColorRes color: Int = R.color.charcoal_200,
) : RecyclerView.ItemDecoration() {

    private val dividerDrawable: LayerDrawable
    /**
     * Index of the only layer in dividerDrawable.
     */
    private var FIRST_LAYER_INDEX = 0

    init {
        val shapeDrawable = ShapeDrawable()
        shapeDrawable.shape = RectShape()
        shapeDrawable.paint.color = ContextCompat.getColor(context, color)
        dividerDrawable = LayerDrawable(arrayOf(shapeDrawable))
        // Layer height plus top and bottom insets gives the intrinsic height: 2 px of height with
        // 4 px top and bottom space makes a 10 px box, coloured in its middle 2 px.
        dividerDrawable.setLayerHeight(FIRST_LAYER_INDEX, context.resources.getDimensionPixelSize(height))
        dividerDrawable.setLayerInset(FIRST_LAYER_INDEX,
                context.resources.getDimensionPixelSize(leftSpace),
                context.resources.getDimensionPixelSize(topSpace),
                context.resources.getDimensionPixelSize(rightSpace),
                context.resources.getDimensionPixelSize(bottomSpace))
    }

    /**
     * This runs after the children are drawn, so it paints over content. No item offsets are
     * reserved, so each bar overlaps whatever lies below its child, the last child included.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = dividerDrawable
        val left = parent.paddingLeft
        // Parent padding bounds the bar horizontally, and the left and right insets narrow the
        // coloured part further.
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }
}
