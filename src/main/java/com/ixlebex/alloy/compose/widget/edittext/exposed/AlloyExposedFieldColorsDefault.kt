/*
 * Builds the default outlined color set for exposed fields from AlloyTheme colors and Material
 * content alphas, and packs twelve colors into DefaultAlloyExposedFieldColors.
 */
package com.ixlebex.alloy.compose.widget.edittext.exposed

import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

object AlloyExposedFieldColorsDefault {
    /**
     * Defaults are evaluated in parameter order, so later defaults follow earlier arguments:
     * disabledColor copies whatever unfocusedColor was passed, and focusedLabelColor and
     * unfocusedLabelColor mirror focusedColor and unfocusedColor unless given. copy replaces alpha
     * instead of multiplying it, so with the default unfocusedColor (onSurface at
     * ContentAlpha.medium) disabledColor becomes onSurface at ContentAlpha.disabled. Trailing icon
     * colors do not follow focusedColor and read the theme directly. Each default reads
     * AlloyTheme, so the call needs a composition.
     */
    @Composable
    fun outlinedExposedFieldColors(
        textColor: Color = AlloyTheme.colors.textPrimary,
        secondaryTextColor: Color = AlloyTheme.colors.textTertiary,
        backgroundColor: Color = Color.Transparent,
        focusedColor: Color = AlloyTheme.colors.primary.copy(alpha = ContentAlpha.high),
        unfocusedColor: Color = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
        disabledColor: Color = unfocusedColor.copy(alpha = ContentAlpha.disabled),
        focusedTrailingColor: Color = AlloyTheme.colors.primary.copy(alpha = ContentAlpha.high),
        unfocusedTrailingColor: Color = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
        disabledTrailingColor: Color = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
        focusedLabelColor: Color = focusedColor,
        unfocusedLabelColor: Color = unfocusedColor,
        disabledLabelColor: Color = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
    ): AlloyExposedFieldColors {
        // focusedColor, unfocusedColor and disabledColor become the indicator colors, and the
        // secondary text color is the disabled content color.
        return DefaultAlloyExposedFieldColors(
            contentColor = textColor,
            disabledContentColor = secondaryTextColor,
            backgroundColor = backgroundColor,
            focusedIndicatorColor = focusedColor,
            unfocusedIndicatorColor = unfocusedColor,
            disabledIndicatorColor = disabledColor,
            focusedTrailingIconColor = focusedTrailingColor,
            unfocusedTrailingIconColor = unfocusedTrailingColor,
            disabledTrailingIconColor = disabledTrailingColor,
            focusedLabelColor = focusedLabelColor,
            unfocusedLabelColor = unfocusedLabelColor,
            disabledLabelColor = disabledLabelColor
        )
    }
}
