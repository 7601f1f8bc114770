package com.ixlebex.alloy.compose.widget.text

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

/**
 * Getters are composable and follow the current AlloyTheme, except default, which returns whatever
 * style the nearest LocalTextStyle provider supplies.
 */
object AlloyTextStyle {

    // region Material Text Styles

    val h1 @Composable get() = AlloyTheme.typography.h1

    val h2 @Composable get() = AlloyTheme.typography.h2

    val h3 @Composable get() = AlloyTheme.typography.h3

    val h4 @Composable get() = AlloyTheme.typography.h4

    val h5 @Composable get() = AlloyTheme.typography.h5

    val h6 @Composable get() = AlloyTheme.typography.h6

    /**
     * These map by role, not by name: headLineBold reads button, headline subtitle1, bodyBold
     * subtitle2, body body2.
     */
    val headLineBold @Composable get() = AlloyTheme.typography.button

    val headline @Composable get() = AlloyTheme.typography.subtitle1

    val bodyBold @Composable get() = AlloyTheme.typography.subtitle2

    val body @Composable get() = AlloyTheme.typography.body2

    val caption @Composable get() = AlloyTheme.typography.caption

    // endregion

    // region Managed Text Styles

    val default @Composable get() = LocalTextStyle.current

    // endregion
}
