/*
 * Converts between pixels and dp using the system display density.
 */
package com.ixlebex.android.extensions

import android.content.res.Resources

/**
 * toInt truncates toward zero. For example, at density 2.625, 10.dpToPx gives 26.25, which becomes
 * 26.
 */
val Int.pxToDp
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

val Int.dpToPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
