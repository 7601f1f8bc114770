/*
 * Draws placeholder text via AlloyText.AlloyTextView in the ambient LocalTextStyle, colored by a
 * pair from placeholderColor resolved with true and then false.
 */
package com.ixlebex.alloy.compose.widget.edittext

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault

internal class AlloyEditTextOutlinePlaceholder(
    private val colors: AlloyEditTextColors,
    private val placeholder: String,
    private val enabled: Boolean
) {
    @Composable operator fun invoke() {
        AlloyText.AlloyTextView(
            placeholder,
            enabled = enabled,
            color = AlloyStateColorsDefault.colors(
                colors.placeholderColor(true).value,
                colors.placeholderColor(false).value
            ),
            style = LocalTextStyle.current
        )
    }
}
