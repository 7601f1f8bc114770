/*
 * Holds the fixed color palette as named ramps plus pure white and black. Every literal starts
 * with 0xFF, so each color is fully opaque ARGB. Within each ramp a higher suffix gives a darker
 * shade: Charcoal050 is 0xF6F6F6 and Charcoal900 is 0x3C3C3C. All values are immutable members of
 * one object with no shared mutable state, so they can be read in any order.
 */
package com.ixlebex.alloy.compose.widget.ui

import androidx.compose.ui.graphics.Color

/**
 * The object is internal, so code in other modules cannot name these colors directly; only the
 * inlined bodies of this module's public inline functions can carry references to them.
 */
internal object AlloyColorPallete {
    @PublishedApi
    internal val Charcoal900 = Color(0xFF3C3C3C)

    @PublishedApi
    internal val Charcoal800 = Color(0xFF4D4D4D)

    @PublishedApi
    internal val Charcoal700 = Color(0xFF666666)

    @PublishedApi
    internal val Charcoal600 = Color(0xFF808080)

    @PublishedApi
    internal val Charcoal500 = Color(0xFF999999)

    @PublishedApi
    internal val Charcoal400 = Color(0xFFBBBBBB)

    @PublishedApi
    internal val Charcoal300 = Color(0xFFCCCCCC)

    @PublishedApi
    internal val Charcoal200 = Color(0xFFDCDCDC)

    @PublishedApi
    internal val Charcoal100 = Color(0xFFEEEEEE)

    @PublishedApi
    internal val Charcoal050 = Color(0xFFF6F6F6)

    @PublishedApi
    internal val AutodeskBlue700 = Color(0xFF006EAF)

    @PublishedApi
    internal val AutodeskBlue500 = Color(0xFF0696D7)

    @PublishedApi
    internal val AutodeskBlue300 = Color(0xFF9BD5EF)

    @PublishedApi
    internal val AutodeskBlue100 = Color(0xFFCDEAF7)

    @PublishedApi
    internal val Red700 = Color(0xFFA61A1A)

    @PublishedApi
    internal val Red500 = Color(0xFFEC4A41)

    @PublishedApi
    internal val Red300 = Color(0xFFF1A7A7)

    @PublishedApi
    internal val Red100 = Color(0xFFFAEDED)

    @PublishedApi
    internal val YellowOrange700 = Color(0xFF916010)

    @PublishedApi
    internal val YellowOrange500 = Color(0xFFFAA21B)

    @PublishedApi
    internal val YellowOrange300 = Color(0xFFFDDAA4)

    @PublishedApi
    internal val YellowOrange100 = Color(0xFFFEECD1)

    @PublishedApi
    internal val Green700 = Color(0xFF5D822C)

    @PublishedApi
    internal val Green500 = Color(0xFF87B340)

    @PublishedApi
    internal val Green300 = Color(0xFFB7D78C)

    @PublishedApi
    internal val Green100 = Color(0xFFE7F2D9)

    @PublishedApi
    internal val DarkBlue700 = Color(0xFF12437F)

    @PublishedApi
    internal val DarkBlue500 = Color(0xFF4679B9)

    @PublishedApi
    internal val DarkBlue300 = Color(0xFFA3BCDC)

    @PublishedApi
    internal val DarkBlue100 = Color(0xFFE1EBF7)

    /**
     * Unlike the other hue ramps, turquoise also has a 900 step.
     */
    @PublishedApi
    internal val Turquoise900 = Color(0xFF00786B)

    @PublishedApi
    internal val Turquoise700 = Color(0xFF268D82)

    @PublishedApi
    internal val Turquoise500 = Color(0xFF32BCAD)

    @PublishedApi
    internal val Turquoise300 = Color(0xFF84D7CE)

    @PublishedApi
    internal val Turquoise100 = Color(0xFFD6F2EF)

    /**
     * The purple, pink, salmon and brown ramps stop at 300, so none of them has a 100 tint.
     */
    @PublishedApi
    internal val Purple700 = Color(0xFF8558C5)

    @PublishedApi
    internal val Purple500 = Color(0xFFA76EF5)

    @PublishedApi
    internal val Purple300 = Color(0xFFC9A7F9)

    @PublishedApi
    internal val Pink700 = Color(0xFFC72877)

    @PublishedApi
    internal val Pink500 = Color(0xFFE84396)

    @PublishedApi
    internal val Pink300 = Color(0xFFFF9DCE)

    @PublishedApi
    internal val Salmon700 = Color(0xFFA84A39)

    @PublishedApi
    internal val Salmon500 = Color(0xFFF26A52)

    @PublishedApi
    internal val Salmon300 = Color(0xFFFFB3A6)

    @PublishedApi
    internal val Brown700 = Color(0xFF523609)

    @PublishedApi
    internal val Brown500 = Color(0xFF7D510E)

    @PublishedApi
    internal val Brown300 = Color(0xFFBB7A14)

    /**
     * White and Black sit outside the numbered ramps as the two extremes.
     */
    @PublishedApi
    internal val White = Color(0xFFFFFFFF)

    @PublishedApi
    internal val Black = Color(0xFF000000)
}
