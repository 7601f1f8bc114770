/*
 * Draws a search bar label through AlloyText.AlloyTextView using theme colors instead of
 * AlloyEditTextColors: textPrimary first, and onSurface at ContentAlpha.disabled alpha second.
 */
package com.ixlebex.alloy.compose.widget.edittext

import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault

internal class AlloyEditTextSearchBarLabel(
    private val label: String,
    private val enabled: Boolean
) {
    @Composable operator fun invoke() {
        AlloyText.AlloyTextView(
            label,
            enabled = enabled,
            color = AlloyStateColorsDefault.colors(
                AlloyTheme.colors.textPrimary,
                AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
            ),
            style = LocalTextStyle.current
        )
    }
}
