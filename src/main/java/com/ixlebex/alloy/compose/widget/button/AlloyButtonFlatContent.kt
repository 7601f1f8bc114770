/*
 * Packages a flat button's settings into an object that can be called as a no-argument composable
 * lambda. Calling it hands them to AlloyButtonFoundation.AlloyOutlinedButton with no border, and
 * the icon and text settings go into an AlloyButtonFlatContentSlot for the row inside.
 */
package com.ixlebex.alloy.compose.widget.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

/**
 * Not meant to be used outside of AlloyButtonFoundation.
 */
internal class AlloyButtonFlatContent(
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val interactionSource: MutableInteractionSource,
    private val enabled: Boolean,
    private val colors: AlloyButtonColors,
    private val contentPadding: PaddingValues,
    private val leadingIcon: Painter?,
    private val text: String?,
    private val textStyle: TextStyle,
    private val iconPadding: Float
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The shape is read from AlloyTheme on each call, so it follows the theme where invoke
        // runs. The same enabled flag goes to both the button and the slot, so they cannot
        // disagree.
        AlloyButtonFoundation.AlloyOutlinedButton(
            onClick = onClick,
            modifier = modifier,
            interactionSource = interactionSource,
            enabled = enabled,
            colors = colors,
            contentPadding = contentPadding,
            shape = AlloyTheme.shapes.large,
            border = null,
            content = AlloyButtonFlatContentSlot(
                leadingIcon = leadingIcon,
                text = text,
                textStyle = textStyle,
                iconPadding = iconPadding,
                enabled = enabled
            )
        )
    }
}
