package com.ixlebex.android.extensions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.children

/**
 * Recursive function to enable/disable entire subview hierachy.
 * */
internal fun View.setEnabledRecursive(isEnabled: Boolean) {
    // Every descendant gets the same state as this view, overriding states set on children one by
    // one.
    this.isEnabled = isEnabled

    if (this is ViewGroup) {
        this.children.forEach { childView ->
            childView.setEnabledRecursive(isEnabled)
        }
    }
}

/**
 * Null-safe isVisible method, returns true if this is not null and its visibility is View.VISIBLE.
 */
internal fun View?.isVisible() = this != null && this.visibility == View.VISIBLE

/** Requests focus for this view and shows the soft keyboard for it. */
fun View.showKeyboard() {
    this.requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // SHOW_IMPLICIT is a request the system may ignore. Focus is requested first so the keyboard
    // targets this view.
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Clears the focus of this view and hides the soft keyboard. */
fun View.hideKeyboard() {
    this.clearFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Focus is cleared first. The keyboard is hidden for this view's window token.
    imm.hideSoftInputFromWindow(windowToken, 0);
}

/**
 * An extension to set the view's horizontal padding from a value in dp.
 */
internal fun View.setHorizontalPadding(paddingInDp: Int) {
    // Only left and right change, and the value goes through dpToPx. The single-side setters below
    // pass raw pixels unchanged.
    setPadding(paddingInDp.dpToPx, paddingTop, paddingInDp.dpToPx, paddingBottom)
}

/** To do actions on all its children views. */
fun ViewGroup.deepForEach(function: (View) -> Unit) {
    val childCount = this.childCount
    for (i in 0 until childCount) {
        val v = this.getChildAt(i)
        // Pre-order: each child is visited before its own descendants. This group itself is never
        // passed to function.
        function(v)

        if (v is ViewGroup) {
            v.deepForEach(function)
        }
    }
}

internal fun View.setLeftPadding(leftPadding: Int) {
    setPadding(leftPadding, paddingTop, paddingRight, paddingBottom)
}

internal fun View.setRightPadding(rightPadding: Int) {
    setPadding(paddingLeft, paddingTop, rightPadding, paddingBottom)
}

internal fun View.setTopPadding(topPadding: Int) {
    setPadding(paddingLeft, topPadding, paddingRight, paddingBottom)
}

internal fun View.setBottomPadding(bottomPadding: Int) {
    setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
}
