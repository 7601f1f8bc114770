/*
 * Packages a solid button's settings into a no-argument composable lambda object. Calling it draws
 * AlloyButtonFoundation.AlloyButton with the theme's large shape, and the icon and text settings
 * go into an AlloyButtonSolidContentSlot.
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
internal class AlloyButtonSolidContent(
    val onClick: () -> Unit,
    val modifier: Modifier,
    val interactionSource: MutableInteractionSource,
    val enabled: Boolean,
    val colors: AlloyButtonColors,
    val contentPadding: PaddingValues,
    val leadingIcon: Painter?,
    val text: String?,
    val textStyle: TextStyle,
    val iconPadding: Float
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // No border argument is given here, unlike the flat and outlined variants. Unlike those
        // classes, the properties are public vals, so holders of an instance can read them. The
        // shape is read from AlloyTheme on each call.
        AlloyButtonFoundation.AlloyButton(
            onClick = onClick,
            modifier = modifier,
            interactionSource = interactionSource,
            enabled = enabled,
            colors = colors,
            contentPadding = contentPadding,
            shape = AlloyTheme.shapes.large,
            content = AlloyButtonSolidContentSlot(
                leadingIcon = leadingIcon,
                text = text,
                textStyle = textStyle,
                iconPadding = iconPadding,
                enabled = enabled
            )
        )
    }
}
