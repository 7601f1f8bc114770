/*
 * Turns a calendar item style resource into a background and text color for one calendar cell
 * TextView. The companion create reads insets, fill, text and stroke colors, stroke width and
 * shape appearance from the MaterialCalendarItem styleable into an AlloyCalendarItemStyleModel.
 * styleItem then builds a filled, stroked shape drawable and a same-shaped mask. It wraps both in
 * a ripple tinted from the text color and sets the result, inside an InsetDrawable, as the view's
 * background.
 */
package com.ixlebex.alloy.widget.datepicker.styles

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.RippleDrawable
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.ixlebex.alloy.widget.datepicker.utils.DatePickerAttributes
import com.ixlebex.android.alloy.R

internal class AlloyCalendarItemStyle(private val model: AlloyCalendarItemStyleModel) {

    /**
     * Every call builds new drawables, so no drawable instance is shared between cells. The text
     * color is a ColorStateList, so the view picks its color from its own state.
     */
    fun styleItem(item: TextView) {
        val backgroundDrawable = createBackgroundDrawable()
        val shapeDrawable = createShapeMask()
        item.setTextColor(model.textColor)
        setBackgroundMaterialDrawable(item, backgroundDrawable, shapeDrawable)
    }

    private fun createBackgroundDrawable(): MaterialShapeDrawable {
        val model = model
        val drawable = MaterialShapeDrawable()
        drawable.shapeAppearanceModel = model.itemShape
        drawable.fillColor = model.backgroundColor
        // strokeWidth is whole pixels from getDimensionPixelSize and falls back to 0 when the
        // style sets no stroke width.
        drawable.setStroke(model.strokeWidth.toFloat(), model.strokeColor)
        return drawable
    }

    /**
     * No fill is set here. RippleDrawable uses this drawable only as a mask, which clips the
     * ripple to the same shape as the background.
     */
    private fun createShapeMask(): MaterialShapeDrawable {
        val model = model
        val drawable = MaterialShapeDrawable()
        drawable.shapeAppearanceModel = model.itemShape
        return drawable
    }

    private fun setBackgroundMaterialDrawable(view: TextView, backgroundDrawable: MaterialShapeDrawable, shapeDrawable: MaterialShapeDrawable) {
        // withAlpha(30) keeps the text color's hue at alpha 30 of 255, about 12% opacity, for the
        // ripple.
        val rippleDrawable = RippleDrawable(
                model.textColor.withAlpha(30),
                backgroundDrawable,
                shapeDrawable
        )
        // The inset pulls the shape and ripple in from the view edges. For example, insets of 2,
        // 4, 2, 4 on a 40x40 view leave a 36x32 drawn shape.
        ViewCompat.setBackground(view, InsetDrawable(rippleDrawable, model.insets.left, model.insets.top, model.insets.right, model.insets.bottom))
    }

    /**
     * These expose the vertical insets, the space above and below the drawn shape that the
     * background leaves empty.
     */
    val topInset get() = model.insets.top
    val bottomInset get() = model.insets.bottom

    companion object {
        fun create(context: Context, calendarItemStyle: Int): AlloyCalendarItemStyle {
            // A zero id means the calendar style did not name this item style. It is rejected with
            // IllegalArgumentException before any attributes are read.
            require(calendarItemStyle != 0) { "Cannot create a AlloyCalendarItemStyle with a styleResId of 0" }
            val array = context.obtainStyledAttributes(calendarItemStyle, R.styleable.MaterialCalendarItem)
            // Each missing inset defaults to 0. getDimensionPixelOffset truncates the dimension to
            // whole pixels.
            val paddingLeft = array.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetLeft, 0)
            val paddingTop = array.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0)
            val paddingRight = array.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetRight, 0)
            val paddingBottom = array.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetBottom, 0)
            val insets = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
            // No default color is passed for any of the three colors.
            val backgroundColor = DatePickerAttributes.getColorStateListOrThrown(context, array, R.styleable.MaterialCalendarItem_itemFillColor)
            val textColor = DatePickerAttributes.getColorStateListOrThrown(context, array, R.styleable.MaterialCalendarItem_itemTextColor)
            val strokeColor = DatePickerAttributes.getColorStateListOrThrown(context, array, R.styleable.MaterialCalendarItem_itemStrokeColor)
            val strokeWidth = array.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0)
            // The base and overlay shape resource ids are read before the array is recycled.
            // Either id may be 0.
            val itemAppearance = ShapeAppearanceModel.builder(
                    context,
                    array.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearance, 0),
                    array.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0)
            ).build()
            // Recycled only after the last read from the array, because the array must not be used
            // after this.
            array.recycle()
            // The model's init checks that no inset is negative.
            val model = AlloyCalendarItemStyleModel(
                    backgroundColor,
                    textColor,
                    strokeColor,
                    strokeWidth,
                    itemAppearance,
                    insets
            )
            return AlloyCalendarItemStyle(model)
        }
    }
}
