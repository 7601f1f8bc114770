/*
 * Holds four values of any types; toString prints (a, b, c, d).
 */
package com.ixlebex.android.core.util

data class NTuple4<A, B, C, D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
) {
    override fun toString(): String = "($first, $second, $third, $fourth)"
}
