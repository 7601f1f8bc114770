/*
 * Immutable data holder for eight values of independent types, printed as a parenthesized
 * comma-separated list.
 */
package com.ixlebex.android.core.util

data class NTuple8<A, B, C, D, E, F, G, H>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
    val fifth: E,
    val sixth: F,
    val seventh: G,
    val eighth: H
) {
    override fun toString(): String =
        "($first, $second, $third, $fourth, $fifth, $sixth, $seventh, $eighth)"
}
