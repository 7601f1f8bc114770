package com.ixlebex.alloy.compose.widget.checkbox

import androidx.compose.material.CheckboxColors
import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

/**
 * Contains the default colors for Alloy checkboxes.
 */
object AlloyCheckboxDefaultColors {

    /**
     * Creates a [CheckboxColors] that represents the default colors used in a
     * [Checkbox].
     *
     * @param checkmarkColor the color of the checkmark
     * @param checkedColor the color of checkbox when checked
     * @param uncheckedColor the color of checkbox when unchecked
     * @param disabledColor the color of checkbox when disabled
     * @param disabledBoxColor the color of checkbox when disabled and indeterminate
     */
    @Composable
    fun colors(
        checkedColor: Color = AlloyTheme.colors.secondary,
        uncheckedColor: Color = AlloyTheme.colors.onSurface.copy(alpha = 0.6f),
        checkmarkColor: Color = AlloyTheme.colors.tertiary,
        disabledColor: Color = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
        checkedBoxColor: Color = checkedColor,
        uncheckedBoxColor: Color = uncheckedColor,
        disabledBorderColor: Color = disabledColor,
        disabledBoxColor: Color = checkedColor.copy(alpha = ContentAlpha.disabled),
    ): CheckboxColors {
        // Keyed on all eight colors, so recomposition reuses the same AlloyCheckboxColors until
        // one of them changes.
        return remember(
            checkedColor,
            uncheckedColor,
            checkmarkColor,
            disabledColor,
            checkedBoxColor,
            uncheckedBoxColor,
            disabledBorderColor,
            disabledBoxColor
        ) {
            // Unchecked checkmark and box get alpha 0, so an unchecked box shows only its border
            // in uncheckedBoxColor. Checked border uses checkedBoxColor. disabledBoxColor fills
            // both box and border when disabled and indeterminate, and by default is checkedColor
            // at ContentAlpha.disabled.
            AlloyCheckboxColors(
                checkedCheckmarkColor = checkmarkColor,
                uncheckedCheckmarkColor = checkmarkColor.copy(alpha = 0f),
                checkedBoxColor = checkedColor,
                uncheckedBoxColor = checkedColor.copy(alpha = 0f),
                disabledCheckedBoxColor = disabledColor,
                disabledUncheckedBoxColor = disabledColor,
                disabledIndeterminateBoxColor = disabledBoxColor,
                checkedBorderColor = checkedBoxColor,
                uncheckedBorderColor = uncheckedBoxColor,
                disabledBorderColor = disabledBorderColor,
                disabledIndeterminateBorderColor = disabledBoxColor
            )
        }
    }
}
