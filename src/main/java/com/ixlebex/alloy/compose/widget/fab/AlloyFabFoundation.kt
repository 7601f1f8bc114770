/*
 * Builds Alloy floating action buttons on top of the Material FloatingActionButton. The
 * icon-and-text overload turns an optional painter and string into composable slots and sets the
 * ripple color and ripple theme. It then passes those slots to the extended variant, which lays
 * them out in a padded row. The extended variant calls the content-slot overload, which resolves
 * colors from the enabled flag and interaction source and hands everything to Material. All three
 * stages share one interaction source, so press state drives both the colors and the ripple.
 */
@file:Suppress("DEPRECATION_ERROR") // RippleTheme, LocalRippleTheme and rememberRipple are deprecated at ERROR level since material-ripple 1.7
package com.ixlebex.alloy.compose.widget.fab

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.FloatingActionButtonElevation
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.button.AlloyButtonColors
import com.ixlebex.alloy.compose.widget.button.AlloyButtonDefaults
import com.ixlebex.alloy.compose.widget.button.AlloyButtonTextStyle
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyButtonNoRippleTheme
import com.ixlebex.alloy.compose.widget.utils.AlloyButtonRippleTheme
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault
import com.ixlebex.alloy.compose.widget.utils.LocalAlloyRippleColor

/**
 * FloatActionButton for Alloy.
 */
object AlloyFabFoundation {

    /**
     * Horizontal padding applied to both the start and end of the content row inside the button.
     */
    private val FabPaddingSize = 16.dp
    /**
     * Gap placed between the icon and the text, and only when both are present.
     */
    private val FabSpaceSize = 12.dp
    val FabExtendedMinSize = 48.dp

    @Composable
    internal fun AlloyFloatActionButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        icon: Painter? = null,
        text: String? = null,
        colors: AlloyButtonColors = AlloyFABDefaultColors.fab,
        enabled: Boolean = true
    ) {
        // The color comes from a State tied to the interaction source, so reading its value below
        // makes the provided ripple color follow the same enabled and pressed states as the
        // background.
        val buttonBackgroundColor = colors.backgroundColor(enabled, interactionSource)

        // These locals surround the whole button, so the ripple that Material draws picks them up.
        // The ripple color is the current background with alpha forced to 1, so a translucent
        // background still yields an opaque ripple base.
        CompositionLocalProvider(
            LocalAlloyRippleColor provides buttonBackgroundColor.value.copy(alpha = 1f),
            LocalRippleTheme provides if (enabled) {
                AlloyButtonRippleTheme
            } else {
                AlloyButtonNoRippleTheme
            }
        ) {
            // A null painter gives a null slot, so the extended layout adds neither an icon nor a
            // spacer.
            val iconContent: (@Composable () -> Unit)? = icon?.let {
                @Composable {
                    AlloyImage.AlloyIconView(
                        painter = it,
                        modifier = Modifier.requiredSize(AlloyButtonDefaults.defaultIconSize),
                        tint = AlloyStateColorsDefault.colors(),
                        enabled = enabled
                    )
                }
            }

            // An empty string counts as no text. For example, an icon with text "" produces only
            // the icon, with no 12dp spacer after it.
            val textContent: (@Composable () -> Unit)? = if (text != null && text.isNotEmpty()) {
                @Composable {
                    AlloyText.AlloyTextView(
                        text = text,
                        enabled = enabled,
                        style = AlloyButtonTextStyle.fab,
                        color = AlloyStateColorsDefault.colors()
                    )
                }
            } else {
                null
            }
            AlloyExtendedFloatActionButton(
                modifier = modifier,
                onClick = onClick,
                text = textContent,
                icon = iconContent,
                interactionSource = interactionSource,
                enabled = enabled,
                colors = colors
            )
        }
    }

    /**
     * Lays out an optional icon, then a spacer, then optional text, left to right and vertically
     * centered inside a pill-shaped button. Either slot may be null, and with both null the button
     * holds only the padded empty row.
     */
    @Composable
    internal fun AlloyExtendedFloatActionButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        text: (@Composable () -> Unit)? = null,
        icon: (@Composable () -> Unit)? = null,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        shape: Shape = MaterialTheme.shapes.small.copy(CornerSize(50)),
        enabled: Boolean = true,
        colors: AlloyButtonColors = AlloyFABDefaultColors.colors(),
        elevation: FloatingActionButtonElevation = FloatingActionButtonDefaults.elevation(
            defaultElevation = Dimens.spacingS,
            pressedElevation = if (enabled) Dimens.spacingL else Dimens.spacingS
        )
    ) {
        AlloyFloatActionButton(
            onClick = onClick,
            modifier = modifier,
            interactionSource = interactionSource,
            shape = shape,
            colors = colors,
            enabled = enabled,
            elevation = elevation
        ) {
            Row(
                modifier = Modifier.padding(start = FabPaddingSize, end = FabPaddingSize),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                icon?.invoke()
                // The spacer is added only when both slots are present, so a single slot keeps
                // exactly 16dp on each side.
                if (icon != null && text != null) Spacer(Modifier.width(FabSpaceSize))
                text?.invoke()
            }
        }
    }

    /**
     * Resolves background and content colors from the enabled flag and the interaction state, then
     * delegates to Material's FloatingActionButton with the caller's content.
     */
    @Composable
    internal fun AlloyFloatActionButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        shape: Shape = MaterialTheme.shapes.small.copy(CornerSize(50)),
        colors: AlloyButtonColors = AlloyFABDefaultColors.colors(),
        enabled: Boolean = true,
        elevation: FloatingActionButtonElevation = FloatingActionButtonDefaults.elevation(
            defaultElevation = Dimens.spacingS,
            pressedElevation = if (enabled) Dimens.spacingL else Dimens.spacingS
        ),
        content: @Composable () -> Unit
    ) {
        val buttonBackgroundColor = colors.backgroundColor(enabled, interactionSource)
        val contentColor = colors.contentColor(enabled, interactionSource)
        FloatingActionButton(
            onClick = { if (enabled) onClick() },
            modifier = modifier,
            interactionSource = interactionSource,
            shape = shape,
            backgroundColor = buttonBackgroundColor.value,
            contentColor = contentColor.value,
            elevation = elevation,
            content = content
        )
    }
}
