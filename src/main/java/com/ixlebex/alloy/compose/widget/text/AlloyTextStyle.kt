package com.ixlebex.alloy.compose.widget.text

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

/**
 * Getters are composable and follow the current AlloyTheme, except Default, which returns whatever
 * style the nearest LocalTextStyle provider supplies.
 */
object AlloyTextStyle {

    // region Material Text Styles

    val H1 @Composable get() = AlloyTheme.typography.h1

    val H2 @Composable get() = AlloyTheme.typography.h2

    val H3 @Composable get() = AlloyTheme.typography.h3

    val H4 @Composable get() = AlloyTheme.typography.h4

    val H5 @Composable get() = AlloyTheme.typography.h5

    val H6 @Composable get() = AlloyTheme.typography.h6

    /**
     * These map by role, not by name: HeadLineBold reads button, Headline subtitle1, BodyBold
     * subtitle2, Body body2.
     */
    val HeadLineBold @Composable get() = AlloyTheme.typography.button

    val Headline @Composable get() = AlloyTheme.typography.subtitle1

    val BodyBold @Composable get() = AlloyTheme.typography.subtitle2

    val Body @Composable get() = AlloyTheme.typography.body2

    val Caption @Composable get() = AlloyTheme.typography.caption

    // endregion

    // region Managed Text Styles

    val Default @Composable get() = LocalTextStyle.current

    // endregion
}
