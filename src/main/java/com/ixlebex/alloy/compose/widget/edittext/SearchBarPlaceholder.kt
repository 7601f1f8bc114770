/*
 * Renders the search bar's placeholder text in the current text style, tinted with the edit-text
 * placeholder colors.
 */
package com.ixlebex.alloy.compose.widget.edittext

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault

internal class SearchBarPlaceholder(
    private val colors: AlloyEditTextColors,
    private val placeholder: String,
    private val enabled: Boolean
) {

    @Composable
    operator fun invoke() {
        // Enabled and disabled placeholder colors are both read here and passed with the real
        // enabled flag. maxLines of 1 keeps the hint on one line.
        AlloyText.AlloyTextView(
            text = placeholder,
            enabled = enabled,
            maxLines = 1,
            color = AlloyStateColorsDefault.colors(
                enabledColor = colors.placeholderColor(enabled = true).value,
                disabledColor = colors.placeholderColor(enabled = false).value
            ),
            style = LocalTextStyle.current
        )
    }
}
