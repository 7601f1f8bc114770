/*
 * Turns a Snackbar's action slot into a close button that shows a tinted icon instead of text.
 */
package com.ixlebex.android.extensions

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.ixlebex.android.R

internal fun Snackbar.addCloseButton(context: Context) : Snackbar {
    // The empty action makes the Snackbar create and show its action view, and Snackbar still
    // dismisses itself when the action is clicked.
    setAction(" ") {}
    val snackbarView = view
    val textView = snackbarView.findViewById<View>(com.ixlebex.android.R.id.snackbar_action) as TextView
    textView.text = ""
    val iconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_x)
    iconDrawable?.setTint(ContextCompat.getColor(context, R.color.alloy_imageview_white))
    iconDrawable?.setTintMode(PorterDuff.Mode.SRC_ATOP)

    // The text is cleared first, so only this start drawable is visible.
    textView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
    return this
}
