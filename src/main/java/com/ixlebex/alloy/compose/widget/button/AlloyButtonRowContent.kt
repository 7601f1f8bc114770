/*
 * Packages a text-only button into a no-argument composable lambda object that calls
 * AlloyButtonFoundation.AlloyButton. It takes no icon, text style, padding or shape from its
 * caller.
 */
package com.ixlebex.alloy.compose.widget.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Not meant to be used outside of AlloyButtonFoundation.
 */
internal class AlloyButtonRowContent(
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val interactionSource: MutableInteractionSource,
    private val enabled: Boolean,
    private val colors: AlloyButtonColors,
    private val text: String?
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The padding is fixed to AlloyButtonDefaults.defaultContentPadding. No shape is passed,
        // so AlloyButton uses its own default for that parameter, and enabled goes to both the
        // button and the slot.
        AlloyButtonFoundation.AlloyButton(
            onClick = onClick,
            modifier = modifier,
            interactionSource = interactionSource,
            enabled = enabled,
            colors = colors,
            contentPadding = AlloyButtonDefaults.defaultContentPadding,
            content = AlloyButtonRowContentSlot(
                text = text,
                enabled = enabled
            )
        )
    }
}
