/*
 * Writes a Double as its truncated integer part, a dot, then its fraction times ten to the
 * precision, rounded.
 */
package com.ixlebex.elephant.uistate

import kotlin.math.pow
import kotlin.math.roundToInt

private fun Double.toString(precision: Int): String {
    val truncated = toInt()
    return "$truncated." + ((this - truncated) * 10.0.pow(precision)).roundToInt()
}
