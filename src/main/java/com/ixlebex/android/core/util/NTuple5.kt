/*
 * Holds five values of any types; toString prints (a, b, c, d, e).
 */
package com.ixlebex.android.core.util

data class NTuple5<A, B, C, D, E>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
    val fifth: E
) {
    override fun toString(): String = "($first, $second, $third, $fourth, $fifth)"
}
