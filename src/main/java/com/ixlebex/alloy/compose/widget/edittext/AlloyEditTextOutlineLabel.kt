/*
 * Renders an edit text's label through AlloyText.AlloyTextView in the ambient LocalTextStyle. Its
 * color pair comes from AlloyEditTextColors.labelColor, resolved first with the flag true and then
 * false, both times with the same error flag and interaction source.
 */
package com.ixlebex.alloy.compose.widget.edittext

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault

internal class AlloyEditTextOutlineLabel(
    private val colors: AlloyEditTextColors,
    private val isError: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val label: String,
    private val enabled: Boolean
) {
    @Composable operator fun invoke() {
        AlloyText.AlloyTextView(
            label,
            enabled = enabled,
            color = AlloyStateColorsDefault.colors(
                colors.labelColor(true, isError, interactionSource).value,
                colors.labelColor(false, isError, interactionSource).value
            ),
            style = LocalTextStyle.current
        )
    }
}
