/*
 * Configures PopupWindow behaviour and size. The default setups make the popup focusable,
 * dismissed by outside touches, and transparent, then size it from its content. The Rfi variants
 * run a default setup first and then replace the transparent background with white and add
 * elevation, so that order of calls matters. The WithWidth variants fix the width and cap the
 * height.
 */
package com.ixlebex.android.extensions

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.PopupWindow

import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputLayout
import com.ixlebex.android.genericviews.DropdownView
import com.ixlebex.android.genericviews.R

fun PopupWindow.setupDefaultWindow() {
    isFocusable = true
    isOutsideTouchable = true
    setBackgroundDrawable(
        ColorDrawable(
            ContextCompat.getColor(
                this.contentView.context,
                R.color.transparent
            )
        )
    )
    // Sizing comes last so the popup takes the content's natural measured size.
    measureAndRelayout()
}

fun PopupWindow.measureAndRelayout() {
    // UNSPECIFIED places no limit on the content, so width and height become its unconstrained
    // size.
    this.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    this.width = this.contentView.measuredWidth
    this.height = this.contentView.measuredHeight
}

fun PopupWindow.setRfiView() {
    setupDefaultWindow()
    // Must follow setupDefaultWindow, since the white background set here overrides the
    // transparent one set there.
    elevation = 21.0f
    setBackgroundDrawable(ColorDrawable(Color.WHITE))
}

/**
 * The default height is the content's measuredHeight from its previous measure, taken before
 * remeasuring; if the content was never measured this is 0, which disables the cap.
 */
fun PopupWindow.setRfiViewWithWidth(width: Int, height: Int = contentView.measuredHeight) {
    setupDefaultWindowWithWidth(width, height)
    elevation = 21.0f
    setBackgroundDrawable(ColorDrawable(Color.WHITE))
}

fun PopupWindow.setupDefaultWindowWithWidth(width: Int, height: Int) {
    isFocusable = true
    isOutsideTouchable = true
    setBackgroundDrawable(
        ColorDrawable(
            ContextCompat.getColor(
                this.contentView.context,
                R.color.transparent
            )
        )
    )
    measureAndRelayoutWithWidth(width, height)
}

fun PopupWindow.measureAndRelayoutWithWidth(wid: Int, hei: Int) {
    this.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    this.width = wid
    var newHeight = this.contentView.measuredHeight
    // Caps only for a positive limit: measured 500 with hei 300 gives 300, while hei 0 keeps 500.
    if (newHeight > hei && hei > 0) newHeight = hei
    this.height = newHeight
}

fun DropdownView.findTextLayoutWidth(): Int {
    val dropdownTextLayout = this.findViewById<TextInputLayout>(R.id.dropdownTextInputLayout)
    // Falls back to the dropdown's own measured width when the inner text input layout is not
    // found.
    return dropdownTextLayout?.measuredWidth ?: this.measuredWidth
}
