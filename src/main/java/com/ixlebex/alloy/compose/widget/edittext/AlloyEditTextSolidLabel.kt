/*
 * Draws the solid text field's label as alloy text. It resolves the label colour for both enabled
 * states under the current error and interaction state and passes the pair with the real enabled
 * flag.
 */
package com.ixlebex.alloy.compose.widget.edittext

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault

/**
 * Label in the Solid box text field
 */
@Composable
internal fun AlloyEditTextSolidLabel(
    colors: AlloyEditTextColors,
    isError: Boolean,
    interactionSource: MutableInteractionSource,
    label: String,
    enabled: Boolean
) {
    // LocalTextStyle.current picks up whatever text style the surrounding composition provides,
    // rather than fixing a style here.
    AlloyText.AlloyTextView(
        text = label,
        enabled = enabled,
        style = LocalTextStyle.current,
        color = AlloyStateColorsDefault.colors(
            colors.labelColor(true, isError, interactionSource).value,
            colors.labelColor(false, isError, interactionSource).value
        )
    )
}
