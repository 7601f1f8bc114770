/*
 * Rounds half up to the given number of decimal places, so 1.25 to one place gives 1.3.
 */
package com.ixlebex.android.extensions

import java.math.BigDecimal
import java.math.RoundingMode

fun Double.round(places: Int): Double {
    var bd = BigDecimal(this)
    bd = bd.setScale(places, RoundingMode.HALF_UP)
    return bd.toDouble()
}
