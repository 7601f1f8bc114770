/*
 * Statistics column weights for normal tablets: 0.35 + 0.45 + 0.2 = 1.
 */
package com.ixlebex.assets.utils

object NormalTablet : StatisticsDimens {
    override val statusWeight = 0.35f
    override val progressWeight = 0.45f
    override val counterWeight = 0.2f
}
