/*
 * Passes the checked state and its change callback straight to AlloySwitch.AlloyToggleSwitch.
 */
package com.ixlebex.alloy.compose.widget.tablerow.accessories

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ixlebex.alloy.compose.widget.toggleswitch.AlloySwitch

@Composable
fun AlloyTableRowSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier) {
    // No state is kept here, so the switch shows only the checked value the caller passes in.
    AlloySwitch.AlloyToggleSwitch(
        checked,
        onCheckedChange,
        modifier
    )
}
