/*
 * Renders the toggle switch by passing the state, callback, modifier, enabled flag and colors
 * unchanged to Material's Switch; AlloySwitch forwards its arguments here.
 */
package com.ixlebex.alloy.compose.widget.toggleswitch

import androidx.compose.material.Switch
import androidx.compose.material.SwitchColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object AlloySwitchFoundation {
    @Composable
    internal fun AlloyToggleSwitch(checked: Boolean,
                                   onCheckedChange: (Boolean) -> Unit,
                                   modifier: Modifier = Modifier,
                                   colors: SwitchColors = AlloySwitchColors.default,
                                   enabled: Boolean = true) {
        // The state is not kept here, so the caller must feed the new value from onCheckedChange
        // back into checked for the thumb to move.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = modifier,
            enabled = enabled,
            colors = colors
        )
    }
}
