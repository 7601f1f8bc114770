/*
 * Statistics column weights for large tablets: 0.4 + 0.45 + 0.15 = 1.
 */
package com.ixlebex.assets.utils

object LargeTablet : StatisticsDimens {
    override val statusWeight = 0.4f
    override val progressWeight = 0.45f
    override val counterWeight = 0.15f
}
