/*
 * Sealed set of column weights for status, progress and counter cells.
 */
package com.ixlebex.assets.utils

sealed interface StatisticsDimens {
    val statusWeight: Float
    val progressWeight: Float
    val counterWeight: Float
}
