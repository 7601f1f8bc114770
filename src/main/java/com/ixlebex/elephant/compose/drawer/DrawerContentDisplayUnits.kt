/*
 * Renders the drawer's unit picker as a lazy list with one row per DisplayUnits option. It
 * checkmarks the option that equals state.displayUnit and reports a tap to actionReceiver as a
 * SetDisplayUnit action instead of changing state itself.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixlebex.elephant.compose.theme.Theme
import com.ixlebex.elephant.uistate.DisplayUnits
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.ElephantState
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver

@Composable
fun DrawerContentDisplayUnitsList(
    state: ElephantState,
    actionReceiver: ActionReceiver<ElephantAction>,
    modifier: Modifier,
) {
    // Each option is paired with its label from Theme.strings. The order of this list is the order
    // of the rows, so a DisplayUnits value appears only once it is added here.
    val units = listOf(
        DisplayUnits.FileUnit to Theme.strings.unitsFileUnit,
        DisplayUnits.FeetFractionalInches to Theme.strings.unitsFeetFractionalInches,
        DisplayUnits.FeetDecimalInches to Theme.strings.unitsFeetDecimalInches,
        DisplayUnits.Inches to Theme.strings.unitsInches,
        DisplayUnits.Feet to Theme.strings.unitsFeet,
        DisplayUnits.FractionalInches to Theme.strings.unitsFractionalInches,
        DisplayUnits.Meters to Theme.strings.unitsMeters,
        DisplayUnits.Centimeters to Theme.strings.unitsCentimeters,
        DisplayUnits.Millimeters to Theme.strings.unitsMillimeters,
        DisplayUnits.MetersCentimeters to Theme.strings.unitsMetersCentimeters
    )
    LazyColumn {
        units.forEach { (unit, string) ->
            item {
                // The caller's modifier is applied to every row rather than to the LazyColumn. The
                // checkmark moves only after the receiver updates state and this list recomposes.
                DrawerItem(
                    title = string,
                    modifier = modifier,
                    showChevron = false,
                    showCheckmark = state.displayUnit == unit,
                ) {
                    // Sent even when this unit is already selected, so unlike the levels list
                    // there is no toggle.
                    actionReceiver.action(ElephantAction.SetDisplayUnit(unit))
                }
            }

        }
    }
}
