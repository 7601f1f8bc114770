@file:Suppress("DEPRECATION_ERROR") // RippleTheme, LocalRippleTheme and rememberRipple are deprecated at ERROR level since material-ripple 1.7
package com.ixlebex.alloy.compose.widget.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyRippleTheme

/**
 * Alloy button widget showing different style.
 *
 */
object AlloyButton {
    /**
     * Creates Alloy Primary Button
     *
     *@param onClick  Will be called when user clicks the button.
     *@param text  The text label displayed in the center of the button.
     *@param modifier Modifier to be applied to the button layout, typically contains padding and fillMaxWidth modifiers.
     *@param leadingIcon icon displayed at the start of the button.
     *@param size Determines size of the button.
     *@param colors The set of colors used to represent the different states of the button. Currently should use [AlloyButtonDefaultColors#solid]
     *@param enabled Determines if the button is enabled.
     */
    @Composable
    fun AlloyButtonSolid(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        text: String? = null,
        leadingIcon: Painter? = null,
        size: Int = 0,
        colors: AlloyButtonColors = AlloyButtonDefaultColors.solid,
        enabled: Boolean = true,
    ) {
        // Empty text counts the same as null here, so "" gives hasText = false and the button is
        // configured as if it had no label.
        val buttonConfig = AlloyButtonDefaults.getAlloyButtonConfiguration(
            size = size,
            hasText = !text.isNullOrEmpty(),
            hasLeadingIcon = leadingIcon != null
        )

        // defaultMinSize only applies when the incoming constraints carry no minimum, so a size or
        // minimum set earlier in the caller's modifier wins over the configured size.
        AlloyButtonFoundation.AlloyButtonSolid(
            onClick = onClick,
            modifier = modifier.defaultMinSize(buttonConfig.size.width, buttonConfig.size.height),
            text = text,
            leadingIcon = leadingIcon,
            textStyle = if (size == 0) {
                // Only size 0 gets the regular text style. The style is chosen from the raw size
                // value, not from buttonConfig.
                AlloyButtonTextStyle.button
            } else {
                // Every other size value, including negative ones, falls back to the small style,
                // so sizes 1 and 7 use the same text style.
                AlloyButtonTextStyle.buttonSmall
            },
            iconPadding = buttonConfig.iconPadding,
            contentPadding = buttonConfig.contentPadding,
            colors = colors,
            enabled = enabled,
        )
    }

    /**
     * Creates Alloy Outlined Button
     *
     * @param onClick  Will be called when user clicks the button.
     * @param text  The text label displayed in the center of the button.
     * @param modifier Modifier to be applied to the button layout, typically contains padding and fillMaxWidth modifiers.
     * @param leadingIcon icon displayed at the start of the button.
     * @param size Determines size of the button.
     * @param colors The set of colors used to represent the different states of the button. Currently should use [AlloyButtonDefaultColors#outlined]
     * @param enabled Determines if the button is enabled.
     */
    @Composable
    fun AlloyButtonOutline(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        text: String? = null,
        leadingIcon: Painter? = null,
        size: Int = 0,
        colors: AlloyButtonColors = AlloyButtonDefaultColors.outlined,
        enabled: Boolean = true,
    ) {
        // This uses the same content rule as the solid button: null text and empty text both give
        // hasText = false.
        val buttonConfig = AlloyButtonDefaults.getAlloyButtonConfiguration(
            size = size,
            hasText = !text.isNullOrEmpty(),
            hasLeadingIcon = leadingIcon != null
        )

        // The configured size is only a default minimum, so the caller's modifier can still set a
        // larger or fixed size.
        AlloyButtonFoundation.AlloyButtonOutline(
            onClick = onClick,
            modifier = modifier.defaultMinSize(buttonConfig.size.width, buttonConfig.size.height),
            text = text,
            leadingIcon = leadingIcon,
            textStyle = if (size == 0) {
                // Size 0 is the only value mapped to the regular text style.
                AlloyButtonTextStyle.button
            } else {
                // Any non-zero size uses the small text style.
                AlloyButtonTextStyle.buttonSmall
            },
            iconPadding = buttonConfig.iconPadding,
            contentPadding = buttonConfig.contentPadding,
            colors = colors,
            enabled = enabled,
        )
    }

    /**
     * Creates Alloy Flat Button
     *
     * @param onClick  Will be called when user clicks the button.
     * @param text  The text label displayed in the center of the button.
     * @param modifier Modifier to be applied to the button layout, typically contains padding and fillMaxWidth modifiers.
     * @param leadingIcon icon displayed at the start of the button.
     * @param size Determines size of the button.
     * @param colors The set of colors used to represent the different states of the button. Currently should use [AlloyButtonDefaultColors#flat]
     * @param enabled Determines if the button is enabled.
     */
    @Composable
    fun AlloyButtonFlat(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        text: String? = null,
        leadingIcon: Painter? = null,
        size: Int = 0,
        colors: AlloyButtonColors = AlloyButtonDefaultColors.flat,
        enabled: Boolean = true,
    ) {
        // The same arguments produce the same configuration as the solid and outline buttons, so
        // all three get matching minimum size and padding for a given size and content.
        val buttonConfig = AlloyButtonDefaults.getAlloyButtonConfiguration(
            size = size,
            hasText = !text.isNullOrEmpty(),
            hasLeadingIcon = leadingIcon != null
        )

        // A size set in the caller's modifier takes precedence over the configured default
        // minimum.
        AlloyButtonFoundation.AlloyButtonFlat(
            onClick = onClick,
            modifier = modifier.defaultMinSize(buttonConfig.size.width, buttonConfig.size.height),
            text = text,
            leadingIcon = leadingIcon,
            textStyle = if (size == 0) {
                // Size 0 is the only value mapped to the regular text style.
                AlloyButtonTextStyle.button
            } else {
                // Any non-zero size uses the small text style.
                AlloyButtonTextStyle.buttonSmall
            },
            iconPadding = buttonConfig.iconPadding,
            contentPadding = buttonConfig.contentPadding,
            colors = colors,
            enabled = enabled,
        )
    }

    /**
     * Creates Alloy Button Flat Row
     *
     * @param onClick  Will be called when user clicks the button.
     * @param text  The text label displayed in the center of the button.
     * @param modifier Modifier to be applied to the button layout, typically contains padding and fillMaxWidth modifiers.
     * @param colors The set of colors used to represent the different states of the button. Currently should use [AlloyButtonDefaultColors#flat]
     * @param enabled Determines if the button is enabled.
     */
    @Composable
    fun AlloyButtonRow(
        onClick: () -> Unit,
        text: String,
        modifier: Modifier = Modifier,
        colors: AlloyButtonColors = AlloyButtonDefaultColors.flat,
        enabled: Boolean = true,
    ) = AlloyButtonFoundation.AlloyButtonRow(
        onClick = onClick,
        text = text,
        modifier = modifier,
        colors = colors,
        enabled = enabled
    )

    /**
     * Creates Alloy Toggle Button
     *
     * @param checked Boolean that indicates the button's checked state.
     * @param onCheckedChange  Called with the new value when the button is clicked.
     * @param icon Painter that is used to represent the button's icon.
     * @param modifier Modifier to be applied to the button layout, typically contains padding and fillMaxWidth modifiers.
     * @param text  The text label displayed in the center of the button.
     * @param enabled Determines if the button is enabled.
     * @param shape Defines the button's shape.
     * @param contentPadding The spacing values to apply internally between the container and the content.
     * @param colors The set of colors used to represent the different states of the button.
     * Currently should use [AlloyButtonDefaultColors#toggle]
     */
    @Composable
    fun AlloyToggleButton(
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        icon: Painter,
        modifier: Modifier = Modifier,
        text: String? = null,
        enabled: Boolean = true,
        shape: Shape = RoundedCornerShape(Dimens.spacingXS),
        contentPadding: PaddingValues = AlloyButtonDefaults.toggleButtonPadding,
        colors: AlloyButtonColors = AlloyButtonDefaultColors.toggle
    ) {
        // The ripple theme is provided only inside this block, so it affects the toggle button and
        // its content but not surrounding widgets.
        CompositionLocalProvider(
            LocalRippleTheme provides AlloyRippleTheme
        ) {
            // Unlike the other variants, no size configuration is looked up here. Shape, padding
            // and minimum size come only from the parameters and the modifier.
            AlloyButtonFoundation.AlloyToggleButton(
                checked = checked,
                onCheckedChange = onCheckedChange,
                icon = icon,
                text = text,
                modifier = modifier,
                shape = shape,
                enabled = enabled,
                contentPadding = contentPadding,
                colors = colors
            )
        }
    }
}
