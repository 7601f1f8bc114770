/*
 * Carries the resolved values for one calendar item style. Its init throws
 * IllegalArgumentException if any inset side is negative, so the InsetDrawable never gets a
 * negative inset.
 */
package com.ixlebex.alloy.widget.datepicker.styles

import android.content.res.ColorStateList
import android.graphics.Rect

import com.google.android.material.shape.ShapeAppearanceModel

internal data class AlloyCalendarItemStyleModel(
    val backgroundColor: ColorStateList,
    val textColor: ColorStateList,
    val strokeColor: ColorStateList,
    val strokeWidth: Int,
    val itemShape: ShapeAppearanceModel,
    val insets: Rect
) {
    init {
        require(insets.left >= 0)
        require(insets.top >= 0)
        require(insets.right >= 0)
        require(insets.bottom >= 0)
    }
}
