package com.ixlebex.alloy.compose.widget.edittext

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault

/**
 * Internal wrapper composable for the placeholder inside of a search bar
 *
 * @param colors [AlloyEditTextColors] instance
 * @param placeholder the placeholder text
 * @param enabled search bar enabled state
 */
internal class SearchBarHintText(
    private val colors: AlloyEditTextColors,
    private val placeholder: String,
    private val enabled: Boolean
) {

    /**
     * Same colors and style as SearchBarPlaceholder, but no maxLines is passed. AlloyTextView's
     * default line limit therefore applies instead of a single line.
     */
    @Composable
    operator fun invoke() {
        AlloyText.AlloyTextView(
            text = placeholder,
            enabled = enabled,
            color = AlloyStateColorsDefault.colors(
                enabledColor = colors.placeholderColor(enabled = true).value,
                disabledColor = colors.placeholderColor(enabled = false).value
            ),
            style = LocalTextStyle.current
        )
    }
}
