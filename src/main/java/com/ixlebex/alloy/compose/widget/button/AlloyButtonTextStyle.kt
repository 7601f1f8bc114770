/*
 * Provides the centered text styles for buttons, each built on read by copying an AlloyTextStyle
 * style with its alignment set to center. The getters are composable, so they can only be read
 * during composition.
 */
package com.ixlebex.alloy.compose.widget.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle

object AlloyButtonTextStyle {
    val button: TextStyle
        @Composable
        get() = AlloyTextStyle.headLineBold.copy(textAlign = TextAlign.Center)

    val buttonSmall: TextStyle
        @Composable
        get() = AlloyTextStyle.bodyBold.copy(textAlign = TextAlign.Center)

    /**
     * This matches button but is kept separate so row buttons can change alone.
     */
    val ButtonRow: TextStyle
        @Composable
        get() = AlloyTextStyle.headLineBold.copy(textAlign = TextAlign.Center)

    /**
     * The floating action button label uses the larger h2 style instead of a headline style.
     */
    val fab: TextStyle
        @Composable
        get() = AlloyTextStyle.h2.copy(textAlign = TextAlign.Center)
}
