package com.ixlebex.alloy.compose.widget.edittext

import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault

/**
 * Internal wrapper composable for the label inside of a search bar
 *
 * @param label the label text
 * @param enabled search bar enabled state
 */
internal class SearchBarTitle(
    private val label: String,
    private val enabled: Boolean
) {

    /**
     * The label ignores AlloyEditTextColors and takes its colors from the theme. The disabled
     * color is onSurface at ContentAlpha.disabled, so it changes with the theme.
     */
    @Composable
    operator fun invoke() {
        AlloyText.AlloyTextView(
            text = label,
            enabled = enabled,
            color = AlloyStateColorsDefault.colors(
                enabledColor = AlloyTheme.colors.textPrimary,
                disabledColor = AlloyTheme.colors.onSurface.copy(
                    alpha = ContentAlpha.disabled
                )
            ),
            style = LocalTextStyle.current
        )
    }
}
