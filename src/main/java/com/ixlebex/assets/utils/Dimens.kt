package com.ixlebex.assets.utils

/**
 * The boundary is inclusive: exactly 1024 dp still maps to NormalTablet.
 */
const val LARGE_TABLET_WIDTH = 1024

/**
 * Widths up to LARGE_TABLET_WIDTH dp use the normal tablet dimensions.
 */
internal fun getDimensForWidth(width: Int): StatisticsDimens =
    if (width <= LARGE_TABLET_WIDTH) NormalTablet else LargeTablet
