/*
 * Supplies the default SwitchColors for the toggle switch, mapping checked, unchecked and disabled
 * thumb and track colors to AlloyTheme colors.
 */
package com.ixlebex.alloy.compose.widget.toggleswitch

import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

object AlloySwitchColors {

    val default: SwitchColors
        /**
         * The getter is composable because SwitchDefaults.colors is composable, and it builds a
         * new SwitchColors on each read; track alphas of 1.0 keep the track colors at full
         * opacity.
         */
        @Composable
        get() = SwitchDefaults.colors(
            checkedThumbColor = AlloyTheme.colors.primary,
            checkedTrackColor = AlloyTheme.colors.tertiary_12_100,
            checkedTrackAlpha = 1.0f,
            uncheckedThumbColor = AlloyTheme.colors.tertiary,
            uncheckedTrackColor = AlloyTheme.colors.tertiary_07_300,
            uncheckedTrackAlpha = 1.0f,
            disabledCheckedThumbColor = AlloyTheme.colors.tertiary_12_300,
            disabledCheckedTrackColor = AlloyTheme.colors.tertiary_01_100,
            disabledUncheckedThumbColor = AlloyTheme.colors.tertiary,
            disabledUncheckedTrackColor = AlloyTheme.colors.tertiary_07_200
        )
}
