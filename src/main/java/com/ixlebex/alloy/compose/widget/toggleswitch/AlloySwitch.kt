package com.ixlebex.alloy.compose.widget.toggleswitch

import androidx.compose.material.SwitchColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * [AlloySwitch] is a boolean control component that allows the user to toggle between two states.
 *
 * @param checked Boolean that is set to true for checked state and false for unchecked state.
 * @param onCheckedChange Callback to notify the code when switch is checked or unchecked.
 * @param modifier Optional [Modifier] for this layout.
 * @param colors [SwitchColors] for different switch states.
 * @param enabled If true then Switch is enabled. If false the Switch is disabled.
 */
object AlloySwitch {
    @Composable
    fun AlloyToggleSwitch(checked: Boolean,
                          onCheckedChange: (Boolean) -> Unit,
                          modifier: Modifier = Modifier,
                          colors: SwitchColors = AlloySwitchColors.default,
                          enabled: Boolean = true) {
        // Arguments are passed by position. checked and enabled are both Boolean, so swapping them
        // would still compile and silently invert behaviour. Keep this order matching the
        // foundation's parameters.
        AlloySwitchFoundation.AlloyToggleSwitch(
            checked,
            onCheckedChange,
            modifier,
            colors,
            enabled
        )
    }
}
