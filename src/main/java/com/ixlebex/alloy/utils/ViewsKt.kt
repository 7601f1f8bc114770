/*
 * Small View extensions that set visibility, drop repeated taps that arrive within a time window,
 * and add or remove a borderless ripple foreground taken from the current theme.
 */
@file:JvmName("ViewsKt")

package com.ixlebex.alloy.utils

import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat

fun View.makeVisible() {
    visibility = View.VISIBLE
}

fun View.makeGone() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.setOnSafeClickListener(time: Long = 300L, event: (v: View) -> Unit) {
    var clickedTime: Long = 0

    setOnClickListener { v ->
        if (SystemClock.elapsedRealtime() - clickedTime < time) {
            return@setOnClickListener
        } else {
            event.invoke(v)
        }
        // Only taps that fire reach this line, so the window runs from the last accepted tap; with
        // time 300, taps at 1000, 1200 and 1350 ms fire, skip and fire.
        clickedTime = SystemClock.elapsedRealtime()
    }
}

/**
 * Sets the view's foreground to the drawable of the theme attr
 * [android.R.attr.selectableItemBackgroundBorderless].
 */
fun View.addSelectableItemBackgroundBorderless() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
    foreground = ContextCompat.getDrawable(context, outValue.resourceId)
}

fun View.removeSelectableItemBackgroundBorderless() {
    foreground = null
}
