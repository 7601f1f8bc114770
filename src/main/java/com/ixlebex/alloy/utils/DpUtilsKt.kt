/*
 * Converts dp to pixels, truncating: 3.dp at density 2.625 gives 7.
 */
package com.ixlebex.alloy.utils

import android.content.res.Resources

val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
