/*
 * Draws the solid text field's placeholder as alloy text, coloured from an enabled and disabled
 * pair of placeholder colours.
 */
package com.ixlebex.alloy.compose.widget.edittext

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault

/**
 * Placeholder in the solid box Text field
 */
@Composable
internal fun AlloyEditTextSolidPlaceholder(
    colors: AlloyEditTextColors,
    placeholder: String,
    enabled: Boolean
) {
    // placeholderColor takes only the enabled flag, so the placeholder colour does not react to
    // error or focus.
    AlloyText.AlloyTextView(
        text = placeholder,
        enabled = enabled,
        style = LocalTextStyle.current,
        color = AlloyStateColorsDefault.colors(
            colors.placeholderColor(true).value,
            colors.placeholderColor(false).value
        )
    )
}
